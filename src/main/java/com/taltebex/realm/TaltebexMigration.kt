/*
 * Realm migration whose migrate logs the old and new schema versions at start and end, with no
 * schema steps between; CURRENT_VERSION is 3.
 */
package com.taltebex.realm

import io.realm.DynamicRealm
import io.realm.RealmMigration

import timber.log.Timber

class TaltebexMigration : RealmMigration {
    companion object {
        var CURRENT_VERSION: Long = 3
    }

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        Timber.d("migration start version %d to %d", oldVersion, newVersion)
        Timber.d("migration end version %d to %d", oldVersion, newVersion)
    }
}
