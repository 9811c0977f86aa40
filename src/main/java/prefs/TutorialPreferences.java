package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One-time flags (tutorial finished, help shown), kept beside AppVersionProvider's values so that
 * its clear() resets them too.
 */
public class TutorialPreferences {
    public enum TutorialType { TUTORIAL, SHOW_ADD_CALENDAR_HELP }

    private final SharedPreferences prefs;

    public TutorialPreferences(Context context) {
        this.prefs = context.getSharedPreferences(AppVersionProvider.PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isCompleted(TutorialType type) {
        return prefs.getBoolean("tutorial_" + type.name(), false);
    }

    public void markCompleted(TutorialType type) {
        prefs.edit().putBoolean("tutorial_" + type.name(), true).apply();
    }
}
