// Stand-in for the services handle that app.ui.BadgeUpdater passes to its outside tracker SDK (which SDK is not known).
package services;

public final class AppServices {
    public static final AppServices instance = new AppServices();

    private AppServices() {
    }
}
