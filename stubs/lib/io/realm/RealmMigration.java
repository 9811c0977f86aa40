// Stand-in for Realm's migration hook (never run: the in-memory store starts empty).
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
