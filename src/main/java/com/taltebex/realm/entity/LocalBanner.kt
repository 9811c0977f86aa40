/*
 * Mirrors banners in Realm and reads them back by banner type. createInstance maps a Banner to a
 * row, with null fields turned into empty strings. sync prunes rows whose id is absent from the
 * new list and upserts the rest in one background transaction. Each fetch opens its own default
 * Realm, queries by bannerType and returns detached copies. fetchAll returns these copies
 * unfiltered, and the list overloads narrow them by calendar target or game id.
 */
package com.taltebex.realm.entity

import com.taltebex.entity.Banner
import com.taltebex.entity.CalendarItem

import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class LocalBanner() : RealmObject() {
    @PrimaryKey
    var id: Int = 0
    var bannerType: String = ""
    var targetType: String = ""
    var targetId: Int = 0
    var name: String = ""
    var url: String = ""
    var buttonLabel: String = ""
    var imagePath: String = ""
    var gameIds: String = ""

    companion object {
        fun createInstance(banner: Banner): LocalBanner {
            val localBanner = LocalBanner()
            localBanner.id = banner.id
            // Nullable Banner fields fall back to "" because the columns are non-null strings;
            // targetType and targetId are copied as they come.
            localBanner.bannerType = banner.banner_type ?: ""
            localBanner.targetType = banner.target_type
            localBanner.targetId = banner.target_id
            localBanner.name = banner.name ?: ""
            localBanner.url = banner.url ?: ""
            localBanner.buttonLabel = banner.button_label ?: ""
            localBanner.imagePath = banner.image_path ?: ""
            localBanner.gameIds = banner.game_ids ?: ""
            return localBanner
        }

        // Picks one of the stored banners of this type at random
        fun fetch(bannerType: String): LocalBanner? {
            Realm.getDefaultInstance().use { realm ->
                val list = realm.where(LocalBanner::class.java)
                    .equalTo("bannerType", bannerType).findAll()
                // A random pick among matching rows, or null if none; the copy is made before use
                // closes the Realm.
                return list.toList().shuffled().firstOrNull()?.let { realm.copyFromRealm(it) }
            }
        }

        fun fetchAll(bannerType: String): List<LocalBanner> {
            val list = Realm.getDefaultInstance().use { realm ->
                realm.copyFromRealm(realm.where(LocalBanner::class.java).equalTo("bannerType", bannerType).findAll())
            }
            return list.toList()
        }

        // Banners without a target apply to every calendar
        fun fetch(bannerType: String, calendarItem: CalendarItem): List<LocalBanner> {
            val list = Realm.getDefaultInstance().use { realm ->
                realm.copyFromRealm(realm.where(LocalBanner::class.java).equalTo("bannerType", bannerType).findAll())
            }
            val results = ArrayList<LocalBanner>()
            for (banner in list) {
                // targetId 0 means untargeted and always passes; otherwise both calendar_type and
                // calendar_id must equal the banner's target.
                if (banner.targetId != 0 && (calendarItem.calendar_type != banner.targetType || calendarItem.calendar_id != banner.targetId)) {
                    continue
                }
                results.add(banner)
            }

            return results
        }

        fun fetch(bannerType: String, gameId: Int): List<LocalBanner> {
            val list = Realm.getDefaultInstance().use { realm ->
                realm.copyFromRealm(realm.where(LocalBanner::class.java).equalTo("bannerType", bannerType).findAll())
            }
            val results = ArrayList<LocalBanner>()
            for (banner in list) {
                val gameIds = banner.gameIds.split(",")
                // Exact token match on the comma-split list: "4,40" matches gameId 40 but "140"
                // does not, and a space after a comma prevents a match.
                if (!gameIds.contains(gameId.toString())) continue
                results.add(banner)
            }

            return results
        }

        // Removes stored banners missing from the new list, then upserts the new ones
        fun sync(banners: List<Banner>) {
            Realm.getDefaultInstance().use { it.executeTransactionAsync { realm ->
                val localBanners = realm.where(LocalBanner::class.java).findAll()
                // Example: stored ids 1, 2, 3 and new ids 2, 4 delete 1 and 3, update 2 and insert
                // 4; each stored row scans the whole new list.
                localBanners.forEach { banner ->
                    val isExist = banners.any { it.id == banner.id }
                    if (!isExist)
                        banner.deleteFromRealm()
                }
                realm.insertOrUpdate(banners.map { createInstance(it) })
            } }
        }
    }
}
