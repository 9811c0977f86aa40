/*
 * Resolves a layout id and an inflated root view into the matching ViewDataBinding subclass for
 * the androidx data binding library. A static SparseIntArray turns each of 113 R.layout values
 * into a dense local index from 1 to 113. getDataBinder looks that index up, refuses a view
 * without a tag, and routes the call to one of three switch methods according to the block of 50
 * that the index falls in. Each switch case checks that the view's tag is the exact string
 * expected for that layout before it constructs the binding, and throws IllegalArgumentException
 * otherwise. Layout ids missing from the table give null, and collectDependencies supplies one
 * further mapper from the library's base adapters.
 */
package com.taltebex;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltebex.android.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding.RecyclerListBinding;
import app.databinding.CheckableItemBinding;
import app.databinding.SettingSwitchBinding;
import app.databinding.PublicViewingItemBinding;
import app.databinding.CheckableIconItemBinding;
import app.databinding.GameDetailBinding;
import app.databinding.TabbedListBinding;
import app.databinding.EmptyContainerBinding;
import app.databinding.ContainerBinding;
import app.databinding.SelectBinding;
import app.databinding.ItemEventBinding;
import app.databinding.ItemAvatarBinding;
import app.databinding.ItemThumbnailBinding;
import app.databinding.TagBinding;
import app.databinding.MainFragmentBinding;
import app.databinding.FavoriteFragmentBinding;
import app.databinding.FooterTabFragmentBinding;
import app.databinding.EmptyBinding;
import app.databinding.DeleteDialogBinding;
import app.databinding.HorizontalScrollCellBinding;
import app.databinding.HeaderListBinding;
import app.databinding.TicketDetailBinding;
import app.databinding.ScheduleItemBinding;
import app.databinding.DrawerNavigationBinding;
import app.databinding.MatchDetailBinding;
import app.databinding.SimpleRootBinding;
import app.databinding.MainBinding;
import app.databinding.SimpleLayoutBinding;
import app.databinding.ThumbnailTitleBinding;
import app.databinding.ThumbnailTitleAltBinding;
import app.databinding.LiveTimeItemBinding;
import app.databinding.FavoriteItemBinding;
import app.databinding.SearchMainBinding;
import app.databinding.SelectListBinding;
import app.databinding.SingleLayoutBinding;
import app.databinding.ToolbarFooterBinding;
import app.databinding.TitleRecyclerBinding;
import app.databinding.ContainerFrameBinding;
import app.databinding.HeaderListBinding2;
import app.databinding.AdLayoutBinding;
import app.databinding.BannerButtonBinding;
import app.databinding.DatePickerBinding;
import app.databinding.BackgroundDateBinding;
import app.databinding.FreeTextItemBinding;
import app.databinding.ContainerItemBinding;
import app.databinding.RelativeRootBinding;
import app.databinding.ThumbnailItemBinding;
import app.databinding.HeaderListBinding3;
import app.databinding.GameItemBinding;
import app.databinding.BannerItemBinding;
import app.databinding.CalendarFilterBinding;
import app.databinding.RelativeLayoutBinding;
import app.databinding.MainDrawerBinding2;
import app.databinding.ImageSelectBinding;
import app.databinding.ThumbnailBinding;
import app.databinding.NameItemBinding;
import app.databinding.HeaderListBinding4;
import app.databinding.ImageItemBinding;
import app.databinding.TitleForwardBinding;
import app.databinding.ContainerFooterBinding;
import app.databinding.HomeListsBinding;
import app.databinding.MainBinding2;
import app.databinding.GameItemBinding2;
import app.databinding.ThumbnailThemeBinding;
import app.databinding.ListHeaderBinding2;
import app.databinding.RankingItemBinding;
import app.databinding.RequestBinding;
import app.databinding.ListWithToolbarBinding;
import app.databinding.SportsHubBinding;
import app.databinding.ContainerBinding2;
import app.databinding.DeleteWatchGameBinding;
import app.databinding.AdShowBinding;
import app.databinding.ThumbnailBinding2;
import app.databinding.ArticleCellBinding;
import app.databinding.RankingGameItemBinding;
import app.databinding.BannerBinding2;
import app.databinding.BackgroundImageBinding;
import app.databinding.BottomTabBarBindingImpl;
import app.databinding.SelectToolbarBindingImpl;
import app.databinding.GameSettingsBindingImpl;
import app.databinding.GameImageBindingImpl;
import app.databinding.CheckableItemBindingImpl;
import app.databinding.GameNameBindingImpl;
import app.databinding.EventItemBindingImpl;
import app.databinding.DeleteItemBinding;
import app.databinding.WalkthroughBinding;
import app.databinding.RecyclerOnlyBinding;
import app.databinding.ListToolbarBinding;
import app.databinding.SettingsSwitchBinding;
import app.databinding.DayCellBinding;
import app.databinding.SportDateItemBinding;
import app.databinding.EventTimeBinding;
import app.databinding.ParentItemBinding;
import app.databinding.WebScreenBindingImpl;
import app.databinding.RootLayoutBindingImpl;
import app.databinding.ToolbarMainBindingImpl;
import app.databinding.ListScreenBindingImpl;
import app.databinding.ProgressListBindingImpl;
import app.databinding.DateHeaderBindingImpl;
import app.databinding.LiveItemBindingImpl;
import app.databinding.SportItemBindingImpl;
import app.databinding.DownloadDialogBinding;
import app.databinding.RelativeRootBinding2;
import app.databinding.RelativeContainerBinding;
import app.databinding.MainScreenBinding2;
import app.databinding.ListScreenBinding2;
import app.databinding.LoadingScreenBinding;
import app.databinding.WeekdayDateBinding;
import app.databinding.IconNameForwardBinding;
import app.databinding.ProfileItemBinding;
import app.databinding.RecyclerScreenBinding;
import app.databinding.LinearRootBinding;
import app.databinding.ActivityFeatureCalendarBinding;

/**
 * Overrides the DataBinderMapper lookups. The class holds no instance state, so every instance
 * answers the same way from the shared static table.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are the R.layout values listed below, and values are local indices 1 to 113 with no gaps
   * and no repeats. The capacity of 113 equals the number of put calls, so the array need not grow
   * while the static block runs. SparseIntArray.get returns 0 for a key it lacks, and 0 is never
   * stored, so getDataBinder can treat 0 as an unknown layout.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(113);
  static {
    // Indices follow the alphabetical order of the layout names, starting at 1. A layout added
    // here needs an unused index and a case with the same number in the bind method whose block of
    // 50 holds it. Without that case, getDataBinder finds the index but the switch falls through
    // to null.
    layoutIds.put(R.layout.activity_add_collection_setting, 1);
    layoutIds.put(R.layout.activity_add_collection_tab, 2);
    layoutIds.put(R.layout.activity_calendar, 3);
    layoutIds.put(R.layout.activity_calendar_item, 4);
    layoutIds.put(R.layout.activity_calendar_item_notification_setting, 5);
    layoutIds.put(R.layout.activity_calendar_list, 6);
    layoutIds.put(R.layout.activity_collection, 7);
    layoutIds.put(R.layout.activity_collection_setting_list, 8);
    layoutIds.put(R.layout.activity_delete_collection_setting, 9);
    layoutIds.put(R.layout.activity_display_setting, 10);
    layoutIds.put(R.layout.activity_favorite_list, 11);
    layoutIds.put(R.layout.activity_feature, 12);
    layoutIds.put(R.layout.activity_feature_calendar, 13);
    layoutIds.put(R.layout.activity_game, 14);
    layoutIds.put(R.layout.activity_game_list, 15);
    layoutIds.put(R.layout.activity_home, 16);
    layoutIds.put(R.layout.activity_search, 17);
    layoutIds.put(R.layout.activity_search_by_date, 18);
    layoutIds.put(R.layout.activity_search_by_media, 19);
    layoutIds.put(R.layout.activity_search_by_sports, 20);
    layoutIds.put(R.layout.activity_search_result_game_list, 21);
    layoutIds.put(R.layout.activity_splash, 22);
    layoutIds.put(R.layout.activity_walkthrough, 23);
    layoutIds.put(R.layout.activity_webview, 24);
    layoutIds.put(R.layout.download_theme_popup, 25);
    layoutIds.put(R.layout.fragment_add_collection_setting, 26);
    layoutIds.put(R.layout.fragment_add_collection_tab, 27);
    layoutIds.put(R.layout.fragment_add_favorite_game_popup, 28);
    layoutIds.put(R.layout.fragment_add_watchlist_game, 29);
    layoutIds.put(R.layout.fragment_calendar_filter, 30);
    layoutIds.put(R.layout.fragment_calendar_item, 31);
    layoutIds.put(R.layout.fragment_calendar_theme_preview, 32);
    layoutIds.put(R.layout.fragment_delete_watchlist_game, 33);
    layoutIds.put(R.layout.fragment_game_notification_setting, 34);
    layoutIds.put(R.layout.fragment_notification_setting, 35);
    layoutIds.put(R.layout.fragment_search_by_sports, 36);
    layoutIds.put(R.layout.fragment_search_result, 37);
    layoutIds.put(R.layout.fragment_select_collection_setting_list, 38);
    layoutIds.put(R.layout.fragment_select_sports_list, 39);
    layoutIds.put(R.layout.fragment_theme_setting, 40);
    layoutIds.put(R.layout.fragment_walkthrough_second, 41);
    layoutIds.put(R.layout.fragment_walkthrough_select_favorite, 42);
    layoutIds.put(R.layout.fragment_walkthrough_start, 43);
    layoutIds.put(R.layout.item_add_calendar_help_view, 44);
    layoutIds.put(R.layout.item_add_collection, 45);
    layoutIds.put(R.layout.item_advertisement, 46);
    layoutIds.put(R.layout.item_banner, 47);
    layoutIds.put(R.layout.item_calendar, 48);
    layoutIds.put(R.layout.item_calendar_date_header, 49);
    // Index 50 is the last one handled by bindFirstLayoutGroup, because (50 - 1) / 50 = 0 in
    // integer division.
    layoutIds.put(R.layout.item_calendar_date_loading, 50);
    // Index 51 opens the second block: (51 - 1) / 50 = 1, so its case lives in
    // bindSecondLayoutGroup.
    layoutIds.put(R.layout.item_calendar_filter_list, 51);
    layoutIds.put(R.layout.item_calendar_game, 52);
    layoutIds.put(R.layout.item_calendar_item, 53);
    layoutIds.put(R.layout.item_calendar_item_list, 54);
    layoutIds.put(R.layout.item_calendar_item_view_more, 55);
    layoutIds.put(R.layout.item_calendar_ranking_list, 56);
    layoutIds.put(R.layout.item_calendar_setting, 57);
    layoutIds.put(R.layout.item_calendar_theme_grid, 58);
    layoutIds.put(R.layout.item_calendar_theme_list, 59);
    layoutIds.put(R.layout.item_calendar_theme_list_header, 60);
    layoutIds.put(R.layout.item_calendar_today, 61);
    layoutIds.put(R.layout.item_date, 62);
    layoutIds.put(R.layout.item_display_setting, 63);
    layoutIds.put(R.layout.item_fb_user, 64);
    layoutIds.put(R.layout.item_feature_calendar, 65);
    layoutIds.put(R.layout.item_feature_game_list, 66);
    layoutIds.put(R.layout.item_feature_live_calendar, 67);
    layoutIds.put(R.layout.item_feature_ranking_calendar, 68);
    layoutIds.put(R.layout.item_feature_ranking_game, 69);
    layoutIds.put(R.layout.item_feature_topics, 70);
    layoutIds.put(R.layout.item_feed_item, 71);
    layoutIds.put(R.layout.item_game, 72);
    layoutIds.put(R.layout.item_game_list, 73);
    layoutIds.put(R.layout.item_game_live, 74);
    layoutIds.put(R.layout.item_game_player, 75);
    layoutIds.put(R.layout.item_game_public_viewing, 76);
    layoutIds.put(R.layout.item_game_ranking_list, 77);
    layoutIds.put(R.layout.item_game_ticket, 78);
    layoutIds.put(R.layout.item_game_tv, 79);
    layoutIds.put(R.layout.item_google_admob, 80);
    layoutIds.put(R.layout.item_on_live_game, 81);
    layoutIds.put(R.layout.item_pickup_game, 82);
    layoutIds.put(R.layout.item_ranking_calendar_item, 83);
    layoutIds.put(R.layout.item_ranking_game, 84);
    layoutIds.put(R.layout.item_related_game, 85);
    layoutIds.put(R.layout.item_search_feature_list, 86);
    layoutIds.put(R.layout.item_search_game, 87);
    layoutIds.put(R.layout.item_search_list, 88);
    layoutIds.put(R.layout.item_select_collection_setting_list, 89);
    layoutIds.put(R.layout.item_tag, 90);
    layoutIds.put(R.layout.item_topics, 91);
    layoutIds.put(R.layout.item_user_favorite_setting, 92);
    layoutIds.put(R.layout.view_banner_bottom, 93);
    layoutIds.put(R.layout.view_banner_top, 94);
    layoutIds.put(R.layout.view_banner_top_button, 95);
    layoutIds.put(R.layout.view_calendar_game_none, 96);
    layoutIds.put(R.layout.view_calendar_item_header, 97);
    layoutIds.put(R.layout.view_collection_setting_list_footer, 98);
    layoutIds.put(R.layout.view_display_setting_header, 99);
    // Index 100 still belongs to the second block, since (100 - 1) / 50 = 1.
    layoutIds.put(R.layout.view_display_setting_other_header, 100);
    // Index 101 opens the third block: (101 - 1) / 50 = 2, so it is handled by
    // bindThirdLayoutGroup.
    layoutIds.put(R.layout.view_display_setting_place, 101);
    layoutIds.put(R.layout.view_display_setting_sub_header, 102);
    layoutIds.put(R.layout.view_dummy_calendar, 103);
    layoutIds.put(R.layout.view_dummy_favorite, 104);
    layoutIds.put(R.layout.view_favorite_players_header, 105);
    layoutIds.put(R.layout.view_feature_calendar_header, 106);
    layoutIds.put(R.layout.view_game_header, 107);
    layoutIds.put(R.layout.view_home_top, 108);
    layoutIds.put(R.layout.view_search_result, 109);
    layoutIds.put(R.layout.view_tab_footer, 110);
    layoutIds.put(R.layout.view_tag_list, 111);
    layoutIds.put(R.layout.view_toolbar_main, 112);
    // 113 is the highest index. Since (113 - 1) / 50 = 2, the third block is only partly used and
    // holds 13 layouts.
    layoutIds.put(R.layout.view_walktrough_spacer, 113);
  }

  /**
   * Builds the binding for local indices 1 to 50, the first block chosen by getDataBinder. Each
   * case calls equals on a string literal with the tag as the argument, so a tag of another type
   * fails the test and reaches the throw rather than causing a cast error. A matching tag yields a
   * new binding built from the component and the view. A mismatch throws IllegalArgumentException
   * naming the layout and the tag received. An index with no case here falls out of the switch and
   * returns null.
   */
  private final ViewDataBinding bindFirstLayoutGroup(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // The switch works on the value from the layout table, not on the layout id itself, so each
    // case label must equal the number stored for its layout.
    switch (localizedLayoutId) {
        case 1: {
          // The match is exact and case-sensitive. A tag of
          // "layout/activity_add_collection_setting" without the _0 suffix, or the tag of any
          // other layout, fails and reaches the throw below.
          if ("layout/activity_add_collection_setting_0".equals(tag)) {
            // Index 1 maps to ContainerBinding, which is a different class from the
            // ContainerBinding2 used for index 8.
            return new ContainerBinding(component, view);
          }
          // The message is built by string concatenation, which calls toString on the tag.
          // getDataBinder has already ruled out a null tag before any case runs.
          throw new IllegalArgumentException("The tag for activity_add_collection_setting is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/activity_add_collection_tab_0".equals(tag)) {
            return new FooterTabFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_collection_tab is invalid. Received: " + tag);
        }
        case 3: {
          // A view tagged "layout/activity_calendar_list_0" fails here even though both names
          // begin with activity_calendar, because equals compares whole strings.
          if ("layout/activity_calendar_0".equals(tag)) {
            // Index 3 uses MainBinding, while index 7 uses MainBinding2; they are separate
            // classes.
            return new MainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_calendar is invalid. Received: " + tag);
        }
        case 4: {
          // activity_calendar_item (index 4), fragment_calendar_item (index 31) and
          // item_calendar_item (index 53) are distinct layouts. Each has its own tag string and
          // its own binding class.
          if ("layout/activity_calendar_item_0".equals(tag)) {
            return new ToolbarFooterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_calendar_item is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/activity_calendar_item_notification_setting_0".equals(tag)) {
            return new ContainerItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_calendar_item_notification_setting is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/activity_calendar_list_0".equals(tag)) {
            return new MainDrawerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_calendar_list is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/activity_collection_0".equals(tag)) {
            return new MainBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collection is invalid. Received: " + tag);
        }
        case 8: {
          if ("layout/activity_collection_setting_list_0".equals(tag)) {
            // ContainerBinding2 here is distinct from the ContainerBinding of index 1.
            return new ContainerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collection_setting_list is invalid. Received: " + tag);
        }
        case 9: {
          if ("layout/activity_delete_collection_setting_0".equals(tag)) {
            return new SelectToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delete_collection_setting is invalid. Received: " + tag);
        }
        case 10: {
          if ("layout/activity_display_setting_0".equals(tag)) {
            return new ListToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_display_setting is invalid. Received: " + tag);
        }
        case 11: {
          if ("layout/activity_favorite_list_0".equals(tag)) {
            // Index 11 uses ListScreenBindingImpl, while index 37 in this same block uses
            // ListScreenBinding2.
            return new ListScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_favorite_list is invalid. Received: " + tag);
        }
        case 12: {
          if ("layout/activity_feature_0".equals(tag)) {
            return new MainScreenBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feature is invalid. Received: " + tag);
        }
        case 13: {
          if ("layout/activity_feature_calendar_0".equals(tag)) {
            return new ActivityFeatureCalendarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feature_calendar is invalid. Received: " + tag);
        }
        case 14: {
          if ("layout/activity_game_0".equals(tag)) {
            return new GameDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game is invalid. Received: " + tag);
        }
        case 15: {
          if ("layout/activity_game_list_0".equals(tag)) {
            return new MainFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_list is invalid. Received: " + tag);
        }
        case 16: {
          if ("layout/activity_home_0".equals(tag)) {
            return new DrawerNavigationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case 17: {
          if ("layout/activity_search_0".equals(tag)) {
            return new SearchMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case 18: {
          if ("layout/activity_search_by_date_0".equals(tag)) {
            return new DatePickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_by_date is invalid. Received: " + tag);
        }
        case 19: {
          if ("layout/activity_search_by_media_0".equals(tag)) {
            return new CalendarFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_by_media is invalid. Received: " + tag);
        }
        case 20: {
          // activity_search_by_sports (index 20) and fragment_search_by_sports (index 36) differ
          // only in their prefix. Swapping their tags makes both cases throw.
          if ("layout/activity_search_by_sports_0".equals(tag)) {
            return new ContainerFooterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_by_sports is invalid. Received: " + tag);
        }
        case 21: {
          if ("layout/activity_search_result_game_list_0".equals(tag)) {
            return new ListWithToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_result_game_list is invalid. Received: " + tag);
        }
        case 22: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new BackgroundImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case 23: {
          if ("layout/activity_walkthrough_0".equals(tag)) {
            return new WalkthroughBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_walkthrough is invalid. Received: " + tag);
        }
        case 24: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new WebScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case 25: {
          if ("layout/download_theme_popup_0".equals(tag)) {
            return new DownloadDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for download_theme_popup is invalid. Received: " + tag);
        }
        case 26: {
          // fragment_add_collection_setting (index 26) is a separate layout from
          // activity_add_collection_setting (index 1), with a different tag and binding class.
          if ("layout/fragment_add_collection_setting_0".equals(tag)) {
            return new RecyclerScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_collection_setting is invalid. Received: " + tag);
        }
        case 27: {
          if ("layout/fragment_add_collection_tab_0".equals(tag)) {
            return new TabbedListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_collection_tab is invalid. Received: " + tag);
        }
        case 28: {
          if ("layout/fragment_add_favorite_game_popup_0".equals(tag)) {
            return new FavoriteFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_favorite_game_popup is invalid. Received: " + tag);
        }
        case 29: {
          if ("layout/fragment_add_watchlist_game_0".equals(tag)) {
            return new MatchDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_watchlist_game is invalid. Received: " + tag);
        }
        case 30: {
          if ("layout/fragment_calendar_filter_0".equals(tag)) {
            return new SelectListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_filter is invalid. Received: " + tag);
        }
        case 31: {
          if ("layout/fragment_calendar_item_0".equals(tag)) {
            return new BackgroundDateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_item is invalid. Received: " + tag);
        }
        case 32: {
          if ("layout/fragment_calendar_theme_preview_0".equals(tag)) {
            return new ImageSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_theme_preview is invalid. Received: " + tag);
        }
        case 33: {
          if ("layout/fragment_delete_watchlist_game_0".equals(tag)) {
            return new DeleteWatchGameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delete_watchlist_game is invalid. Received: " + tag);
        }
        case 34: {
          if ("layout/fragment_game_notification_setting_0".equals(tag)) {
            return new GameSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_notification_setting is invalid. Received: " + tag);
        }
        case 35: {
          if ("layout/fragment_notification_setting_0".equals(tag)) {
            // Index 35 uses SettingsSwitchBinding, spelled with an s after Setting, unlike the
            // SettingSwitchBinding of index 63.
            return new SettingsSwitchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification_setting is invalid. Received: " + tag);
        }
        case 36: {
          if ("layout/fragment_search_by_sports_0".equals(tag)) {
            return new ProgressListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_by_sports is invalid. Received: " + tag);
        }
        case 37: {
          if ("layout/fragment_search_result_0".equals(tag)) {
            return new ListScreenBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_result is invalid. Received: " + tag);
        }
        case 38: {
          if ("layout/fragment_select_collection_setting_list_0".equals(tag)) {
            return new RecyclerListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_collection_setting_list is invalid. Received: " + tag);
        }
        case 39: {
          if ("layout/fragment_select_sports_list_0".equals(tag)) {
            return new SelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_sports_list is invalid. Received: " + tag);
        }
        case 40: {
          if ("layout/fragment_theme_setting_0".equals(tag)) {
            return new DeleteDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_theme_setting is invalid. Received: " + tag);
        }
        case 41: {
          if ("layout/fragment_walkthrough_second_0".equals(tag)) {
            return new SimpleLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_walkthrough_second is invalid. Received: " + tag);
        }
        case 42: {
          if ("layout/fragment_walkthrough_select_favorite_0".equals(tag)) {
            return new TitleRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_walkthrough_select_favorite is invalid. Received: " + tag);
        }
        case 43: {
          if ("layout/fragment_walkthrough_start_0".equals(tag)) {
            // Index 43 uses RelativeRootBinding, while index 100 uses RelativeRootBinding2.
            return new RelativeRootBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_walkthrough_start is invalid. Received: " + tag);
        }
        case 44: {
          if ("layout/item_add_calendar_help_view_0".equals(tag)) {
            // ThumbnailBinding for index 44 is separate from ThumbnailBinding2 at index 59.
            return new ThumbnailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_calendar_help_view is invalid. Received: " + tag);
        }
        case 45: {
          if ("layout/item_add_collection_0".equals(tag)) {
            // GameItemBinding2 here differs from the GameItemBinding used for index 81.
            return new GameItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_collection is invalid. Received: " + tag);
        }
        case 46: {
          if ("layout/item_advertisement_0".equals(tag)) {
            return new AdShowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_advertisement is invalid. Received: " + tag);
        }
        case 47: {
          if ("layout/item_banner_0".equals(tag)) {
            return new GameImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_banner is invalid. Received: " + tag);
        }
        case 48: {
          if ("layout/item_calendar_0".equals(tag)) {
            return new DayCellBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar is invalid. Received: " + tag);
        }
        case 49: {
          if ("layout/item_calendar_date_header_0".equals(tag)) {
            return new DateHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar_date_header is invalid. Received: " + tag);
        }
        case 50: {
          // Index 50 is the last case of this block. Indices 51 and up reach bindSecondLayoutGroup
          // instead.
          if ("layout/item_calendar_date_loading_0".equals(tag)) {
            return new LoadingScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar_date_loading is invalid. Received: " + tag);
        }
    }
    // Reached only for an index without a case from 1 to 50. getDataBinder sends only indices 1 to
    // 50 here, and each has a case, so this return is not reached through it.
    return null;
  }

  /**
   * Follows the same pattern as bindFirstLayoutGroup, for local indices 51 to 100, which
   * getDataBinder routes here because (index - 1) / 50 equals 1. A matching tag returns the new
   * binding. A mismatch throws IllegalArgumentException with the layout name and the tag received.
   */
  private final ViewDataBinding bindSecondLayoutGroup(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch (localizedLayoutId) {
        case 51: {
          if ("layout/item_calendar_filter_list_0".equals(tag)) {
            // Index 51 uses CheckableItemBinding, while index 60 uses CheckableItemBindingImpl, a
            // separate class.
            return new CheckableItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar_filter_list is invalid. Received: " + tag);
        }
        case 52: {
          if ("layout/item_calendar_game_0".equals(tag)) {
            return new ItemEventBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar_game is invalid. Received: " + tag);
        }
        case 53: {
          // This tag belongs to item_calendar_item. A view tagged for activity_calendar_item or
          // fragment_calendar_item fails here even if handed index 53.
          if ("layout/item_calendar_item_0".equals(tag)) {
            return new HorizontalScrollCellBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar_item is invalid. Received: " + tag);
        }
        case 54: {
          if ("layout/item_calendar_item_list_0".equals(tag)) {
            return new ThumbnailTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar_item_list is invalid. Received: " + tag);
        }
        case 55: {
          if ("layout/item_calendar_item_view_more_0".equals(tag)) {
            return new ContainerFrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar_item_view_more is invalid. Received: " + tag);
        }
        case 56: {
          if ("layout/item_calendar_ranking_list_0".equals(tag)) {
            return new ThumbnailItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar_ranking_list is invalid. Received: " + tag);
        }
        case 57: {
          if ("layout/item_calendar_setting_0".equals(tag)) {
            return new NameItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar_setting is invalid. Received: " + tag);
        }
        case 58: {
          if ("layout/item_calendar_theme_grid_0".equals(tag)) {
            return new ThumbnailThemeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar_theme_grid is invalid. Received: " + tag);
        }
        case 59: {
          if ("layout/item_calendar_theme_list_0".equals(tag)) {
            return new ThumbnailBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar_theme_list is invalid. Received: " + tag);
        }
        case 60: {
          if ("layout/item_calendar_theme_list_header_0".equals(tag)) {
            // CheckableItemBindingImpl here is not the CheckableItemBinding of index 51.
            return new CheckableItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar_theme_list_header is invalid. Received: " + tag);
        }
        case 61: {
          if ("layout/item_calendar_today_0".equals(tag)) {
            return new SportDateItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar_today is invalid. Received: " + tag);
        }
        case 62: {
          if ("layout/item_date_0".equals(tag)) {
            return new WeekdayDateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_date is invalid. Received: " + tag);
        }
        case 63: {
          if ("layout/item_display_setting_0".equals(tag)) {
            // SettingSwitchBinding for index 63 differs from SettingsSwitchBinding at index 35.
            return new SettingSwitchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_display_setting is invalid. Received: " + tag);
        }
        case 64: {
          if ("layout/item_fb_user_0".equals(tag)) {
            return new ItemAvatarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fb_user is invalid. Received: " + tag);
        }
        case 65: {
          if ("layout/item_feature_calendar_0".equals(tag)) {
            // Indices 65, 67, 68 and 69 use four separate classes: HeaderListBinding,
            // HeaderListBinding2, HeaderListBinding3 and HeaderListBinding4. Each case must
            // construct its own one.
            return new HeaderListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feature_calendar is invalid. Received: " + tag);
        }
        case 66: {
          if ("layout/item_feature_game_list_0".equals(tag)) {
            return new ThumbnailTitleAltBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feature_game_list is invalid. Received: " + tag);
        }
        case 67: {
          if ("layout/item_feature_live_calendar_0".equals(tag)) {
            return new HeaderListBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feature_live_calendar is invalid. Received: " + tag);
        }
        case 68: {
          if ("layout/item_feature_ranking_calendar_0".equals(tag)) {
            return new HeaderListBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feature_ranking_calendar is invalid. Received: " + tag);
        }
        case 69: {
          if ("layout/item_feature_ranking_game_0".equals(tag)) {
            return new HeaderListBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feature_ranking_game is invalid. Received: " + tag);
        }
        case 70: {
          if ("layout/item_feature_topics_0".equals(tag)) {
            return new ListHeaderBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feature_topics is invalid. Received: " + tag);
        }
        case 71: {
          if ("layout/item_feed_item_0".equals(tag)) {
            return new ArticleCellBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feed_item is invalid. Received: " + tag);
        }
        case 72: {
          if ("layout/item_game_0".equals(tag)) {
            return new GameNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game is invalid. Received: " + tag);
        }
        case 73: {
          if ("layout/item_game_list_0".equals(tag)) {
            return new EventTimeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_list is invalid. Received: " + tag);
        }
        case 74: {
          if ("layout/item_game_live_0".equals(tag)) {
            return new LiveItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_live is invalid. Received: " + tag);
        }
        case 75: {
          if ("layout/item_game_player_0".equals(tag)) {
            return new IconNameForwardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_player is invalid. Received: " + tag);
        }
        case 76: {
          if ("layout/item_game_public_viewing_0".equals(tag)) {
            return new PublicViewingItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_public_viewing is invalid. Received: " + tag);
        }
        case 77: {
          if ("layout/item_game_ranking_list_0".equals(tag)) {
            return new ItemThumbnailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_ranking_list is invalid. Received: " + tag);
        }
        case 78: {
          if ("layout/item_game_ticket_0".equals(tag)) {
            return new TicketDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_ticket is invalid. Received: " + tag);
        }
        case 79: {
          if ("layout/item_game_tv_0".equals(tag)) {
            return new LiveTimeItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_tv is invalid. Received: " + tag);
        }
        case 80: {
          if ("layout/item_google_admob_0".equals(tag)) {
            return new AdLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_google_admob is invalid. Received: " + tag);
        }
        case 81: {
          if ("layout/item_on_live_game_0".equals(tag)) {
            // GameItemBinding for index 81 differs from GameItemBinding2 at index 45.
            return new GameItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_on_live_game is invalid. Received: " + tag);
        }
        case 82: {
          if ("layout/item_pickup_game_0".equals(tag)) {
            return new ImageItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pickup_game is invalid. Received: " + tag);
        }
        case 83: {
          if ("layout/item_ranking_calendar_item_0".equals(tag)) {
            return new RankingItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ranking_calendar_item is invalid. Received: " + tag);
        }
        case 84: {
          if ("layout/item_ranking_game_0".equals(tag)) {
            return new RankingGameItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ranking_game is invalid. Received: " + tag);
        }
        case 85: {
          if ("layout/item_related_game_0".equals(tag)) {
            return new EventItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_related_game is invalid. Received: " + tag);
        }
        case 86: {
          if ("layout/item_search_feature_list_0".equals(tag)) {
            return new ParentItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_feature_list is invalid. Received: " + tag);
        }
        case 87: {
          if ("layout/item_search_game_0".equals(tag)) {
            return new SportItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_game is invalid. Received: " + tag);
        }
        case 88: {
          if ("layout/item_search_list_0".equals(tag)) {
            return new ProfileItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_list is invalid. Received: " + tag);
        }
        case 89: {
          if ("layout/item_select_collection_setting_list_0".equals(tag)) {
            return new CheckableIconItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_collection_setting_list is invalid. Received: " + tag);
        }
        case 90: {
          if ("layout/item_tag_0".equals(tag)) {
            return new TagBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tag is invalid. Received: " + tag);
        }
        case 91: {
          if ("layout/item_topics_0".equals(tag)) {
            return new ScheduleItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_topics is invalid. Received: " + tag);
        }
        case 92: {
          if ("layout/item_user_favorite_setting_0".equals(tag)) {
            return new FavoriteItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_favorite_setting is invalid. Received: " + tag);
        }
        case 93: {
          if ("layout/view_banner_bottom_0".equals(tag)) {
            return new BannerButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_banner_bottom is invalid. Received: " + tag);
        }
        case 94: {
          if ("layout/view_banner_top_0".equals(tag)) {
            return new BannerItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_banner_top is invalid. Received: " + tag);
        }
        case 95: {
          if ("layout/view_banner_top_button_0".equals(tag)) {
            return new TitleForwardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_banner_top_button is invalid. Received: " + tag);
        }
        case 96: {
          if ("layout/view_calendar_game_none_0".equals(tag)) {
            return new RequestBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_calendar_game_none is invalid. Received: " + tag);
        }
        case 97: {
          if ("layout/view_calendar_item_header_0".equals(tag)) {
            return new BannerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for view_calendar_item_header is invalid. Received: " + tag);
        }
        case 98: {
          if ("layout/view_collection_setting_list_footer_0".equals(tag)) {
            return new DeleteItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_collection_setting_list_footer is invalid. Received: " + tag);
        }
        case 99: {
          if ("layout/view_display_setting_header_0".equals(tag)) {
            return new RootLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_display_setting_header is invalid. Received: " + tag);
        }
        case 100: {
          if ("layout/view_display_setting_other_header_0".equals(tag)) {
            // RelativeRootBinding2 for index 100 is separate from RelativeRootBinding at index 43.
            // Index 100 is also the last case of this block.
            return new RelativeRootBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for view_display_setting_other_header is invalid. Received: " + tag);
        }
    }
    // Indices 51 to 100 all have cases, so this null is not reached through getDataBinder.
    return null;
  }

  /**
   * Handles local indices 101 to 113, the third block, where (index - 1) / 50 equals 2. The block
   * has room up to 150, but the table stops at 113, so only 13 cases exist. Tag checks and
   * failures work as in the other two bind methods.
   */
  private final ViewDataBinding bindThirdLayoutGroup(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch (localizedLayoutId) {
        case 101: {
          // 101 is the first index of this block: (101 - 1) / 50 = 2.
          if ("layout/view_display_setting_place_0".equals(tag)) {
            return new LinearRootBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_display_setting_place is invalid. Received: " + tag);
        }
        case 102: {
          if ("layout/view_display_setting_sub_header_0".equals(tag)) {
            return new EmptyContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_display_setting_sub_header is invalid. Received: " + tag);
        }
        case 103: {
          if ("layout/view_dummy_calendar_0".equals(tag)) {
            return new EmptyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_dummy_calendar is invalid. Received: " + tag);
        }
        case 104: {
          if ("layout/view_dummy_favorite_0".equals(tag)) {
            return new SimpleRootBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_dummy_favorite is invalid. Received: " + tag);
        }
        case 105: {
          if ("layout/view_favorite_players_header_0".equals(tag)) {
            return new SingleLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_favorite_players_header is invalid. Received: " + tag);
        }
        case 106: {
          if ("layout/view_feature_calendar_header_0".equals(tag)) {
            return new FreeTextItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_feature_calendar_header is invalid. Received: " + tag);
        }
        case 107: {
          if ("layout/view_game_header_0".equals(tag)) {
            return new RelativeLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_game_header is invalid. Received: " + tag);
        }
        case 108: {
          if ("layout/view_home_top_0".equals(tag)) {
            return new HomeListsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_home_top is invalid. Received: " + tag);
        }
        case 109: {
          if ("layout/view_search_result_0".equals(tag)) {
            return new SportsHubBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_search_result is invalid. Received: " + tag);
        }
        case 110: {
          if ("layout/view_tab_footer_0".equals(tag)) {
            return new BottomTabBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_tab_footer is invalid. Received: " + tag);
        }
        case 111: {
          if ("layout/view_tag_list_0".equals(tag)) {
            return new RecyclerOnlyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_tag_list is invalid. Received: " + tag);
        }
        case 112: {
          if ("layout/view_toolbar_main_0".equals(tag)) {
            return new ToolbarMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_toolbar_main is invalid. Received: " + tag);
        }
        case 113: {
          if ("layout/view_walktrough_spacer_0".equals(tag)) {
            // 113 is the highest index in the table, so this case is the last place a layout
            // binding is built.
            return new RelativeContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_walktrough_spacer is invalid. Received: " + tag);
        }
    }
    // Every index from 101 to 113 has a case, so getDataBinder cannot reach this return.
    return null;
  }

  /**
   * Returns a one-element list holding a new mapper from the library's baseAdapters package; the
   * capacity of 1 matches the single add. A new list and a new mapper are created on each call.
   * The data binding library can consult the mappers in this list for layouts this class does not
   * handle.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one root view. Worked path: layout view_tab_footer gives local index
   * 110, and (110 - 1) / 50 = 2, so bindThirdLayoutGroup runs. If the tag is
   * "layout/view_tab_footer_0", it returns a BottomTabBarBindingImpl. A layout id absent from the
   * table returns null. A known id with a null tag throws RuntimeException, and a known id with
   * the wrong tag throws IllegalArgumentException from the bind method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a key that is not stored, SparseIntArray.get yields 0, which the check below turns into
    // a null result.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Stored indices start at 1, so this test separates layouts in the table from unknown ones.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed to the bind method, which compares it with the expected
      // layout string.
      final Object tag = view.getTag();
      // Checked here so that no bind method receives a null tag. Otherwise each case would fall to
      // its IllegalArgumentException rather than this message.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are bound in groups of 50 by their local index
      switch((localizedLayoutId - 1) / 50) {
        // Block 0 holds indices 1 to 50. For example, index 1 gives (1 - 1) / 50 = 0.
        case 0: {
          return bindFirstLayoutGroup(component, view, localizedLayoutId, tag);
        }
        // Block 1 holds indices 51 to 100. For example, index 51 gives 50 / 50 = 1.
        case 1: {
          return bindSecondLayoutGroup(component, view, localizedLayoutId, tag);
        }
        // Block 2 covers indices 101 to 150, of which only 101 to 113 exist in the table.
        case 2: {
          return bindThirdLayoutGroup(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for any layout id missing from the table.
    return null;
  }

  /**
   * Variant for a layout bound from several root views. A null or empty array returns null at
   * once. Otherwise the first view's tag is examined, but only when the layout id is in the table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before indexing views[0], so an empty array does not raise
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view method, with 0 meaning the layout is not in the table.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the tags of views[1] onward are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Throws only for a known layout whose first view has no tag. An unknown layout skips this
        // check.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path through this method that does not throw ends here with null. None of the layouts
    // in the table is bound from a view array.
    return null;
  }
}
