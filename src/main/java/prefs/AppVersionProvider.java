package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.taltebex.entity.User;

/**
 * The user/session store of the app, kept in SharedPreferences: login (API token and user id),
 * theme id, partner label, feature-tab click time. One key per value.
 */
public class AppVersionProvider {
    static final String PREFS_NAME = "taltebex";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_THEME_ID = "theme_id";
    private static final String KEY_PARTNER = "partner";
    private static final String KEY_CLICKED_TIME = "clicked_time";
    private static final String KEY_APP_VERSION = "app_version";

    private final Context context;
    private final SharedPreferences prefs;

    public AppVersionProvider(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void saveLogin(String token, User user) {
        prefs.edit().putString(KEY_TOKEN, token).putInt(KEY_USER_ID, user.getId()).apply();
    }

    /** The API token, "" before login. */
    public String getToken() {
        return prefs.getString(KEY_TOKEN, "");
    }

    /** The logged-in user's id, null before login. */
    public Integer getUserId() {
        return prefs.contains(KEY_USER_ID) ? prefs.getInt(KEY_USER_ID, 0) : null;
    }

    /** Drops the stored login (the server refused the token). */
    public void refresh() {
        prefs.edit().remove(KEY_TOKEN).remove(KEY_USER_ID).apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }

    public void saveThemeId(int themeId) {
        prefs.edit().putInt(KEY_THEME_ID, themeId).apply();
    }

    public int loadThemeId() {
        return prefs.getInt(KEY_THEME_ID, 0);
    }

    public void saveClickLabel(String clickLabel) {
        prefs.edit().putString(KEY_PARTNER, clickLabel).apply();
    }

    public String getPartner() {
        return prefs.getString(KEY_PARTNER, "");
    }

    public void saveClickedTime(String time) {
        prefs.edit().putString(KEY_CLICKED_TIME, time).apply();
    }

    public String loadClickedTime() {
        return prefs.getString(KEY_CLICKED_TIME, "");
    }

    /** The installed app's version code, null if the package can't be read. */
    public Integer versionCode() {
        PackageInfo info = packageInfo();
        return info == null ? null : info.versionCode;
    }

    public String versionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** True when the installed version differs from the one stored under "app_version". */
    public boolean isAppVersionNew() {
        return !versionName().equals(prefs.getString(KEY_APP_VERSION, versionName()));
    }

    private PackageInfo packageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
