// Stand-in for the Repro SDK's resource class: as an app build does for a library's R, its ids are the app's own.
package io.repro.android;

public final class R {
    public static final class id {
        public static final int icon = com.taltebex.android.R.id.icon;
        public static final int time = com.taltebex.android.R.id.time;
        public static final int title = com.taltebex.android.R.id.title;
    }
}
