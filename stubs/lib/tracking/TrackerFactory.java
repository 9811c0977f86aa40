// Stand-in for the outside tracker SDK behind app.ui.BadgeUpdater (which SDK is not known): makes trackers that keep what they are given.
package tracking;

import services.AppServices;

public final class TrackerFactory {
    private TrackerFactory() {
    }

    public static Tracker create(AppServices services) {
        return new Tracker();
    }
}
