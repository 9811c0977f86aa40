// Stand-in for the tracker of the outside SDK behind app.ui.BadgeUpdater: every tracked value is kept, in order, for a run to read.
package tracking;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Tracker {
    public static final List<String> tracked = new CopyOnWriteArrayList<>();

    public void track(String value) {
        tracked.add(value);
    }
}
