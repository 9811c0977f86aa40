/*
 * Turns app analytics events into calls on the Repro SDK. A caller hands trackEvent an event value
 * and a loosely typed parameter map. trackEvent picks a fixed event name for that event, then
 * sends it bare, sends the caller's map unchanged, or builds a string map from the object stored
 * under "item". calendarParams and gameParams are the shared builders for those string maps, and
 * several branches use them. The class keeps no state, so calls can come in any order, and each
 * call sends its data straight to Repro.
 */
package analytics

import com.taltebex.entity.CalendarItem
import com.taltebex.entity.CustomCalendar
import com.taltebex.entity.Game
import com.taltebex.entity.League
import com.taltebex.entity.LiveInfo
import com.taltebex.entity.Sport
import com.taltebex.entity.TeamAndPlayer
import com.taltebex.entity.TicketInfo
import com.taltebex.realm.entity.LocalBanner

import io.repro.android.Repro
import io.repro.android.tracking.ViewContentProperties

import kotlin.collections.toMap

import util.DateFormatter

/**
 * Stateless wrapper: all data comes in through arguments, so a shared instance and a new instance
 * per call give the same output.
 */
class ReproEventTracker {

    /**
     * Builds the calendar property map from raw tracking params, renaming calendar_id to contentID
     * and calendar_type to type. Both keys must be present with the exact types cast below,
     * otherwise the cast throws and no event is sent.
     */
    fun calendarParams(params: Map<String, Any?>): Map<String, String> {
        val contentParams = LinkedHashMap<String, String>()
        // The value must be a boxed Int. A Long or String id, or a missing key, makes this cast
        // fail, so callers must store the id as an Int.
        contentParams["contentID"] = (params["calendar_id"] as Int).toString()
        // A null or absent calendar_type makes this cast throw, since the target type is the
        // non-null String.
        contentParams["type"] = params["calendar_type"] as String
        return contentParams
    }

    /**
     * Builds Repro properties for a game in a LinkedHashMap, so keys keep their insertion order.
     * contentID and teamname are always present. sportsname, leaguename, place and date appear
     * only when the matching field is non-null. For example, a game with no league and no place
     * yields four keys: contentID, teamname, sportsname and date.
     */
    fun gameParams(game: Game): Map<String, String> {
        val contentParams = LinkedHashMap<String, String>()
        contentParams["contentID"] = game.id.toString()
        // teamname is taken from titleMnemonic on the game itself, not from a team field, and it
        // is set for every game.
        contentParams["teamname"] = game.titleMnemonic()
        // Each also block writes its key only for a non-null value, which keeps nulls out of a map
        // typed Map<String, String>.
        game.sport?.also {
            contentParams["sportsname"] = it.name
        }
        game.league?.also {
            contentParams["leaguename"] = it.name
        }
        game.game_place?.also {
            contentParams["place"] = it.name
        }
        game.start_at?.also {
            // The start time is sent as text in the pattern year/month/day hour:minute with a
            // 24-hour clock, so Repro receives a string rather than a date value.
            contentParams["date"] = DateFormatter.format(it, "yyyy/MM/dd HH:mm")
        }

        return contentParams
    }

    /**
     * Sends one event to Repro. Each branch reads params in one of three ways: it ignores it,
     * forwards it whole, or reads a fixed key and casts the value to a concrete type. The fixed
     * key is either "item" or calendar_id and calendar_type through calendarParams. A wrong or
     * missing value throws from inside this method instead of being skipped, so the caller must
     * supply the type each branch expects. Events with no branch reach the final else and send
     * nothing.
     */
    fun trackEvent(event: AnalyticsEvent, params: Map<String, Any?>) {
        when (event) {
            AnalyticsEvent.screen_home -> {
                Repro.track("【画面】ホーム")
            }
            AnalyticsEvent.screen_search_by_calenadar -> {
                Repro.track("【画面】MYカレンダーから探す")
            }
            AnalyticsEvent.screen_search -> {
                Repro.track("【画面】検索")
            }
            AnalyticsEvent.screen_collection_list -> {
                Repro.track("【画面】コレクション設定")
            }
            AnalyticsEvent.screen_calendar_list -> {
                Repro.track("【画面】オススメカレンダー一覧")
            }
            AnalyticsEvent.screen_calendar_item -> {
                // The item must be a CalendarItem. Its three fields are turned into strings so the
                // map fits a string-to-string property map.
                val item = params["item"] as CalendarItem
                val contentParams = LinkedHashMap<String, String>()
                contentParams["calendar_id"] = item.calendar_id.toString()
                contentParams["calendar_type"] = item.calendar_type.toString()
                contentParams["title"] = item.calendar_title
                // The map is passed through toMap() instead of straight to Repro.track, as in the
                // other branches that build a LinkedHashMap by hand.
                Repro.track("【画面】カレンダー", contentParams.toMap())
            }
            AnalyticsEvent.screen_collection -> {
                Repro.track("【画面】コレクション")
            }
            AnalyticsEvent.screen_my_calendar -> {
                Repro.track("【画面】MYカレンダー")
            }
            AnalyticsEvent.screen_game_related_list -> {
                Repro.track("【画面】試合関連リスト")
            }
            AnalyticsEvent.screen_game_detail -> {
                // One game detail view produces three Repro calls in a row: a view-content record
                // keyed by the game id, a user profile update, then the named screen event.
                val item = params["item"] as Game
                val contentParams = ViewContentProperties()
                contentParams.contentName = item.titleMnemonic()
                // The game id, as text, is the content id, and the mnemonic title is carried as
                // the content name in ViewContentProperties.
                Repro.trackViewContent(item.id.toString(), contentParams)
                // This profile string is overwritten on every game detail view tracked here, so it
                // holds the title from the latest one.
                Repro.setStringUserProfile("最後の閲覧したコンテンツ", item.titleMnemonic())
                Repro.track("【画面】試合詳細")
            }
            AnalyticsEvent.screen_today_games -> {
                Repro.track("【画面】今日の試合")
            }
            AnalyticsEvent.screen_weekend_games -> {
                Repro.track("【画面】今週末の試合")
            }
            AnalyticsEvent.screen_location_game_list -> {
                Repro.track("【画面】現在地から検索")
            }
            AnalyticsEvent.screen_watch_list -> {
                Repro.track("【画面】興味あり")
            }
            AnalyticsEvent.screen_watch_list_push_setting -> {
                Repro.track("【画面】興味あり通知設定")
            }
            AnalyticsEvent.screen_search_result_list_game -> {
                Repro.track("【画面】検索結果一覧（試合）")
            }
            AnalyticsEvent.screen_search_result_list_sport -> {
                Repro.track("【画面】検索結果一覧（競技）")
            }
            AnalyticsEvent.screen_search_result_list_league -> {
                Repro.track("【画面】検索結果一覧（大会１）")
            }
            AnalyticsEvent.screen_search_result_list_tp -> {
                Repro.track("【画面】検索結果一覧（チーム・選手）")
            }
            AnalyticsEvent.screen_search_result_list_place -> {
                Repro.track("【画面】検索結果一覧（場所）")
            }
            AnalyticsEvent.screen_search_result_list_cal -> {
                Repro.track("【画面】検索結果一覧（カレンダー）")
            }
            AnalyticsEvent.screen_collection_edit -> {
                Repro.track("【画面】コレクション追加")
            }
            AnalyticsEvent.screen_collection_order -> {
                Repro.track("【画面】コレクション並び替え")
            }
            AnalyticsEvent.screen_collection_push_setting -> {
                Repro.track("【画面】通知設定")
            }
            AnalyticsEvent.screen_notification -> {
                Repro.track("【画面】お知らせ")
            }
            AnalyticsEvent.screen_notification_detail -> {
                Repro.track("【画面】お知らせ詳細")
            }
            AnalyticsEvent.screen_rule -> {
                Repro.track("【画面】利用規約")
            }
            AnalyticsEvent.screen_privacy -> {
                Repro.track("【画面】プライバシーポリシー")
            }
            AnalyticsEvent.screen_help -> {
                Repro.track("【画面】ヘルプ")
            }
            AnalyticsEvent.screen_menu -> {
                Repro.track("【画面】メニュー")
            }
            AnalyticsEvent.screen_search_by_t_a_p_top -> {
                Repro.track("【画面】チーム選手から探す・トップ")
            }
            AnalyticsEvent.screen_search_by_t_a_p_team -> {
                Repro.track("【画面】チーム選手から探す・チーム表示")
            }
            AnalyticsEvent.screen_calendar_sport -> {
                Repro.track("【画面】競技カレンダー")
            }
            AnalyticsEvent.screen_calendar_league -> {
                Repro.track("【画面】大会1カレンダー")
            }
            AnalyticsEvent.screen_calendar_tournament -> {
                Repro.track("【画面】大会2カレンダー")
            }
            AnalyticsEvent.screen_calendar_t_a_p -> {
                Repro.track("【画面】チーム・選手カレンダー")
            }
            AnalyticsEvent.screen_calendar_place -> {
                Repro.track("【画面】会場カレンダー")
            }
            AnalyticsEvent.screen_theme_list -> {
                Repro.track("【画面】着せ替え設定")
            }
            AnalyticsEvent.screen_theme_change -> {
                Repro.track("【画面】着せ替え保存")
            }
            AnalyticsEvent.action_registration_with_partner -> {
                // Unlike the next branch, this one forwards the caller's params as event
                // properties, so every key the caller put in the map reaches Repro unchanged.
                Repro.track("【タップ】チュートリアル次へ１", params)
            }
            AnalyticsEvent.action_registration_done_first -> {
                Repro.track("【タップ】チュートリアル次へ１")
            }
            AnalyticsEvent.action_registration_done_second -> {
                Repro.track("【タップ】チュートリアル次へ２")
            }
            AnalyticsEvent.action_registration_done -> {
                Repro.track("【完了】チュートリアル完了")
                // Sets a user profile string to a fixed value when the tutorial finishes.
                // Repeating the event writes the same value again, with no other effect.
                Repro.setStringUserProfile("コレクション 実行経験の有無", "有")
            }
            AnalyticsEvent.action_home_tap_for_you -> {
                // gameParams runs on the cast item, so which optional keys are sent depends on
                // which fields of this game are non-null.
                val item = params["item"] as Game
                Repro.track("【タップ】ホーム画面・ForYOU", gameParams(item))
            }
            AnalyticsEvent.action_home_tap_topics -> {
                val item = params["item"] as Game
                Repro.track("【タップ】ホーム画面・TOPICSタップ", gameParams(item))
            }
            AnalyticsEvent.action_home_tap_calendar_item -> {
                // These calendar taps read calendar_id and calendar_type straight from params
                // instead of from an item object, so the caller must supply both keys.
                Repro.track("【タップ】ホーム画面・カレンダー", calendarParams(params))
            }
            AnalyticsEvent.action_home_tap_add_collection -> {
                Repro.track("【タップ】ホーム画面・コレクション追加", calendarParams(params))
            }
            AnalyticsEvent.action_home_tap_del_collection -> {
                Repro.track("【タップ】ホーム画面・コレクション削除", calendarParams(params))
            }
            AnalyticsEvent.action_calendar_item_tap_add -> {
                Repro.track("【タップ】カレンダー画面・コレクション追加", calendarParams(params))
            }
            AnalyticsEvent.action_calendar_item_tap_share -> {
                Repro.track("【タップ】カレンダー画面・シェア", calendarParams(params))
            }
            AnalyticsEvent.action_game_share -> {
                val item = params["item"] as Game
                Repro.track("【タップ】試合詳細画面・シェア", gameParams(item))
            }
            AnalyticsEvent.action_game_tap_add_collection -> {
                Repro.track("【タップ】試合詳細画面・コレクション追加", calendarParams(params))
            }
            AnalyticsEvent.action_game_tap_del_collection -> {
                Repro.track("【タップ】試合詳細画面・コレクション削除", calendarParams(params))
            }
            AnalyticsEvent.action_game_tap_related -> {
                Repro.track("【タップ】試合詳細画面・関連カレンダータップ ", calendarParams(params))
            }
            AnalyticsEvent.action_collection_tap_game -> {
                Repro.track("【タップ】コレクション画面・試合タップ")
            }
            AnalyticsEvent.action_collection_add -> {
                Repro.track("【タップ】コレクション設定・コレクション追加")
            }
            AnalyticsEvent.action_collection_add_sport -> {
                // Each collection-add branch casts item to its own type and sends a single
                // property built from that object's name or title.
                val item = params["item"] as Sport
                val contentParams = LinkedHashMap<String, String>()
                contentParams["sportsname"] = item.name
                Repro.track("【タップ】コレクション設定・コレクション追加(競技)", contentParams.toMap())
            }
            AnalyticsEvent.action_collection_add_league -> {
                val item = params["item"] as League
                val contentParams = LinkedHashMap<String, String>()
                contentParams["leaguename"] = item.name
                Repro.track("【タップ】コレクション設定・コレクション追加(大会１)", contentParams.toMap())
            }
            AnalyticsEvent.action_collection_add_tp -> {
                val item = params["item"] as TeamAndPlayer
                val contentParams = LinkedHashMap<String, String>()
                contentParams["teamname"] = item.name
                Repro.track("【タップ】コレクション設定・コレクション追加(チーム・選手)", contentParams.toMap())
            }
            AnalyticsEvent.action_collection_add_calendar -> {
                val item = params["item"] as CustomCalendar
                val contentParams = LinkedHashMap<String, String>()
                // The custom calendar's title is stored under the teamname key, the same key the
                // team-and-player branch uses for its name.
                contentParams["teamname"] = item.title
                Repro.track("【タップ】コレクション設定・コレクション追加(カスタムカレンダー)", contentParams.toMap())
            }
            AnalyticsEvent.action_banner_tap_my_cal_btm -> {
                // Banner tap and impression branches forward params whole, so their properties are
                // exactly what the caller passes, including any null values.
                Repro.track("【タップ】バナー＿マイカレンダー下ボタン", params)
            }
            AnalyticsEvent.action_banner_tap_my_cal_btm_has_theme -> {
                Repro.track("【タップ】バナー＿マイカレンダー下ボタン着せ替え", params)
            }
            AnalyticsEvent.action_banner_tap_cal_top -> {
                Repro.track("【タップ】バナー＿カレンダートップ", params)
            }
            AnalyticsEvent.action_banner_tap_cal_middle -> {
                Repro.track("【タップ】バナー＿カレンダー真ん中", params)
            }
            AnalyticsEvent.action_banner_tap_feature_top -> {
                Repro.track("【タップ】バナー＿おすすめトップ", params)
            }
            AnalyticsEvent.action_banner_tap_search_top -> {
                Repro.track("【タップ】バナー＿検索トップ", params)
            }
            AnalyticsEvent.imp_banner_my_cal_btm -> {
                Repro.track("【表示】バナー＿マイカレンダー下ボタン", params)
            }
            AnalyticsEvent.imp_banner_my_cal_btm_has_theme -> {
                Repro.track("【表示】バナー＿マイカレンダー下ボタン着せ替え", params)
            }
            AnalyticsEvent.imp_banner_cal_top -> {
                Repro.track("【表示】バナー＿カレンダートップ", params)
            }
            AnalyticsEvent.imp_banner_cal_middle -> {
                Repro.track("【表示】バナー＿カレンダー真ん中", params)
            }
            AnalyticsEvent.imp_banner_feature_top -> {
                Repro.track("【表示】バナー＿おすすめトップ", params)
            }
            AnalyticsEvent.imp_banner_search_top -> {
                Repro.track("【表示】バナー＿検索トップ", params)
            }
            AnalyticsEvent.imp_banner_game_detail -> {
                Repro.track("【表示】バナー＿試合詳細中", params)
            }
            AnalyticsEvent.imp_top_banner_game_detail -> {
                Repro.track("【表示】バナー＿試合詳細トップ", params)
            }
            AnalyticsEvent.action_calendar_tap_game -> {
                Repro.track("【タップ】MYカレンダー画面・試合タップ")
            }
            AnalyticsEvent.action_calendar_tap_day -> {
                Repro.track("【画面】MYカレンダー画面・日付タップ")
            }
            AnalyticsEvent.action_external_open_live_app -> {
                val item = params["item"] as LiveInfo
                // The event name is a fixed prefix plus the item's name, so each distinct LiveInfo
                // name becomes its own event in Repro rather than a property. The app and web
                // variants produce the same name.
                Repro.track("【タップ】OTT_" + item.name)
            }
            AnalyticsEvent.action_external_open_live_web -> {
                val item = params["item"] as LiveInfo
                Repro.track("【タップ】OTT_" + item.name)
            }
            AnalyticsEvent.action_external_open_ticket_app -> {
                val item = params["item"] as TicketInfo
                // Ticket opens follow the same pattern as the live branches, with one event name
                // per TicketInfo name, shared by the app and web variants.
                Repro.track("【タップ】チケット_" + item.name)
            }
            AnalyticsEvent.action_external_open_ticket_web -> {
                val item = params["item"] as TicketInfo
                Repro.track("【タップ】チケット_" + item.name)
            }
            AnalyticsEvent.action_banner_tap_game_detail -> {
                val item = params["item"] as LocalBanner
                // The banner name is appended straight after the fixed prefix with no separator,
                // giving one event name per banner.
                Repro.track("【タップ】バナー＿試合詳細中" + item.name)
            }
            AnalyticsEvent.action_banner_tap_game_detail_top -> {
                val item = params["item"] as LocalBanner
                Repro.track("【タップ】バナー＿試合詳細トップ" + item.name)
            }
            AnalyticsEvent.action_banner_tap_game_detail_middle -> {
                val item = params["item"] as LocalBanner
                Repro.track("【タップ】バナー＿試合詳細中" + item.name)
            }
            AnalyticsEvent.action_tap_calendar_share -> {
                // This branch forwards params as properties. Event values that match none of the
                // branches fall to the empty else and are dropped without error.
                Repro.track("カレンダーに予定を入れるをタップ", params)
            }

            else -> {}
        }
    }
}
