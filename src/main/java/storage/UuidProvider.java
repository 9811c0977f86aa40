package storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** A random UUID made on first use and kept in SharedPreferences: the device's guest identity. */
public class UuidProvider {
    private static final String PREFS_NAME = "uuid";
    private static final String KEY_UUID = "uuid";

    private final SharedPreferences prefs;

    public UuidProvider(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getUuid() {
        String uuid = prefs.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }
}
