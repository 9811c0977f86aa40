/*
 * Keeps ad units in Realm and reads them back by banner type. sync wipes the table and refills it
 * from AdUnit objects through createInstance. Each fetch opens its own default Realm, queries by
 * bannerType and returns copies detached with copyFromRealm, so the results stay usable after the
 * instance closes. The list overloads then narrow those rows by calendar target or by game id.
 */
package com.taltebex.realm.entity

import com.taltebex.entity.AdUnit
import com.taltebex.entity.CalendarItem

import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class LocalAdUnit() : RealmObject() {
    @PrimaryKey
    var id: Int = 0
    var name: String = ""
    var unitId: String = ""
    var bannerType: String = ""
    var targetType: String = ""
    var targetId: Int = 0
    var gameIds: String = ""

    companion object {
        // Picks one of the stored units of this banner type at random
        fun fetch(bannerType: String): LocalAdUnit? {
            Realm.getDefaultInstance().use { realm ->
                val list = realm.where(LocalAdUnit::class.java)
                    .equalTo("bannerType", bannerType).findAll()
                // shuffled puts the rows in random order, so each call may return a different
                // unit; with no matching rows firstOrNull gives null.
                return list.toList().shuffled().firstOrNull()?.let { realm.copyFromRealm(it) }
            }
        }

        fun sync(ads: List<AdUnit>) {
            // The delete and the inserts share one background transaction, so the table goes from
            // the old set to the new one in a single commit.
            Realm.getDefaultInstance().use { it.executeTransactionAsync { realm ->
                realm.delete(LocalAdUnit::class.java)
                ads.forEach {
                    realm.insert(createInstance(it))
                }
            } }
        }

        fun createInstance(adUnit: AdUnit): LocalAdUnit {
            val localAdUnit = LocalAdUnit()
            localAdUnit.id = adUnit.id
            localAdUnit.name = adUnit.name
            localAdUnit.unitId = adUnit.unit_id
            localAdUnit.bannerType = adUnit.banner_type
            localAdUnit.targetType = adUnit.target_type
            localAdUnit.targetId = adUnit.target_id
            localAdUnit.gameIds = adUnit.game_ids
            return localAdUnit
        }

        // Units without a target apply to every calendar
        fun fetch(bannerType: String, calendarItem: CalendarItem): List<LocalAdUnit> {
            val list = Realm.getDefaultInstance().use { realm ->
                realm.copyFromRealm(realm.where(LocalAdUnit::class.java).equalTo("bannerType", bannerType).findAll())
            }
            val results = ArrayList<LocalAdUnit>()
            for (adUnit in list) {
                // A unit with targetId 0 passes for any calendar; one with targetType "x" and
                // targetId 5 passes only when calendar_type is "x" and calendar_id is 5.
                if (adUnit.targetId != 0 && (calendarItem.calendar_type != adUnit.targetType || calendarItem.calendar_id != adUnit.targetId)) {
                    continue
                }
                results.add(adUnit)
            }

            return results
        }

        fun fetch(bannerType: String, gameId: Int): List<LocalAdUnit> {
            val list = Realm.getDefaultInstance().use { realm ->
                realm.copyFromRealm(realm.where(LocalAdUnit::class.java).equalTo("bannerType", bannerType).findAll())
            }
            val results = ArrayList<LocalAdUnit>()
            for (adUnit in list) {
                val gameIds = adUnit.gameIds.split(",")
                // Matching is by exact token: gameIds "3,12" matches gameId 12 but "1,123" does
                // not, and an empty gameIds never matches.
                if (!gameIds.contains(gameId.toString())) continue
                results.add(adUnit)
            }

            return results
        }
    }
}
