/*
 * Builds the home screen as a fixed sequence of rows, each holding its own nested list built with
 * a fresh child adapter at bind time. update copies the sections of an AppHomeResponse, gives
 * FavoriteViewModel the favorited feature calendars and ranked calendars, and redraws everything.
 * getItemViewType returns layout resource ids, onCreateViewHolder inflates that layout and picks a
 * holder by its generated binding class, and onBindViewHolder dispatches on the holder type. The
 * row count depends only on how many feature calendar lists there are, so the other sections keep
 * their row even when empty.
 */
package calendar

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.addcollection.FavoriteViewModel
import app.databinding.LinearContainerBinding
import app.databinding.ListBaseBinding
import app.databinding.ListHeaderBinding
import app.databinding.ListScreenBaseBinding
import app.databinding.RecyclerBaseBinding
import app.databinding.RecyclerHeaderBinding
import app.ui.TextStyling
import com.five_corp.ad.FiveAdListener
import com.taltebex.android.R
import com.taltebex.common.CalendarHorizontalScrollLayoutManager
import com.taltebex.entity.FeatureCalendarListType
import com.taltebex.entity.Game
import com.taltebex.entity.RankingCalendar
import com.taltebex.entity.RankingGame
import com.taltebex.entity.UserFavoriteSetting
import com.taltebex.net.response.AppHomeResponse
import java.util.EnumSet

class HomeAdapter(private val context: Context, private val model: FavoriteViewModel) : RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

  companion object

  private var featureCalendarTypes: List<FeatureCalendarListType> = emptyList()

  private var liveGames: List<Game> = emptyList()
  private var featureGames: List<Game> = emptyList()
  private var calendarRankings: List<RankingCalendar> = emptyList()
  private var gameRankings: List<RankingGame> = emptyList()

  /**
   * Emits true each time the topics list is collapsed; its subscribers are outside this class.
   */
  val favoriteChanges: io.reactivex.subjects.PublishSubject<Boolean> = io.reactivex.subjects.PublishSubject.create<Boolean>()

  fun update(appHomeResponse: AppHomeResponse) {
    featureCalendarTypes = appHomeResponse.feature_calendar_list_types
    // setFavoriteSettings is called once per feature list type and once more for the ranked
    // calendars, so one update makes several calls.
    featureCalendarTypes.forEach { fct -> model.setFavoriteSettings(fct.feature_calendars.filter { it.favorited }.map { UserFavoriteSetting(it) }) }
    liveGames = appHomeResponse.onlives
    featureGames = appHomeResponse.feature_games_in_week
    calendarRankings = appHomeResponse.calendar_rankings
    model.setFavoriteSettings(calendarRankings.filter { it.item.favorited }.map { UserFavoriteSetting(it.item) })
    gameRankings = appHomeResponse.game_rankings
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {

    // With a null parent the row root's layout_ attributes are not applied. Any binding not
    // matched above must be ListBaseBinding, or the cast throws ClassCastException.
    return when (val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), viewType, null, false)) {
        is ListHeaderBinding -> OnLiveViewHolder(binding)
        is ListScreenBaseBinding -> TopicsViewHolder(binding)
        is RecyclerBaseBinding -> RankingCalendarViewHolder(binding)
        is RecyclerHeaderBinding -> RankingGameViewHolder(binding)
        is LinearContainerBinding -> AdViewHolder(binding)
        else -> {
            val baseBinding = binding as ListBaseBinding
            CalendarViewHolder(baseBinding)
        }
    }
  }

  override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
    when (holder) {
      is OnLiveViewHolder -> bindOnLive(holder, position)
      is CalendarViewHolder -> bindCalendarList(holder, position)
      is TopicsViewHolder -> bindTopics(holder, position)
      is RankingCalendarViewHolder -> bindRankingCalendar(holder)
      is RankingGameViewHolder -> bindRankingGame(holder)
      is AdViewHolder -> bindAdView(holder)
    }
  }

  // Rows: live games, feature calendars, ad, topics, remaining feature calendars, then the two rankings.
  override fun getItemViewType(position: Int): Int {
    // Example with three feature lists, giving eight rows: 0 live, 1 list 0, 2 ad, 3 topics, 4 and
    // 5 lists 1 and 2, 6 calendar ranking, 7 game ranking. Position 3 is tested before size + 3,
    // and the two coincide only when there are no feature lists, which gives no rows.
    return when {
      position == 3 -> R.layout.item_feature_topics
      position == featureCalendarTypes.size + 3 -> R.layout.item_feature_ranking_calendar
      position == featureCalendarTypes.size + 4 -> R.layout.item_feature_ranking_game
      position == 2 -> R.layout.item_advertisement
      position == 0 -> R.layout.item_feature_live_calendar
      else -> R.layout.item_feature_calendar
    }
  }

  override fun getItemCount(): Int {
    // Five fixed rows plus one per feature list. With no feature lists nothing is shown, even if
    // live games or rankings have data.
    return if (featureCalendarTypes.isNotEmpty()) this.featureCalendarTypes.size + 5 else 0
  }

  private fun bindOnLive(holder: HomeAdapter.OnLiveViewHolder, position: Int) {
    // The live row always exists at position 0, so an empty list hides its header container
    // instead of removing the row.
    if (liveGames.isEmpty()) {
      holder.binding.headerContainer.visibility = View.GONE
    } else {
      holder.binding.headerContainer.visibility = View.VISIBLE
      holder.bind(context = context, items = liveGames)
    }
  }

  private fun bindCalendarList(holder: HomeAdapter.CalendarViewHolder, position: Int) {
    // Row 1 holds list 0, and rows from 4 on hold list position - 3, so row 4 maps to index 1.
    // Rows 2 and 3 are taken by the ad and the topics.
    val element = this.featureCalendarTypes[if (position == 1) 0 else position - 3]
    holder.bind(context, model, element)
  }

  private fun bindTopics(holder: HomeAdapter.TopicsViewHolder, position: Int) {
    holder.bind(context, model, featureGames)
    // The expand toggle shows only with more than three games: four games show it and three hide
    // it.
    holder.binding.contentContainer.visibility = if (this.featureGames.size > 3) View.VISIBLE else View.GONE
    // Each bind replaces this listener and the holder's TopicsAdapter, so the expansion state
    // belongs to the adapter made in the latest bind.
    holder.binding.contentContainer.setOnClickListener {
      holder.adapter.setExpanded(!holder.adapter.isExpanded())
      holder.adapter.notifyDataSetChanged()
      holder.binding.title.setText(if (holder.adapter.isExpanded()) R.string.topics_more_close else R.string.topics_more_read)
      // Only collapsing emits on favoriteChanges; expanding does not.
      if (holder.adapter.isExpanded().not()) {
        favoriteChanges.onNext(true)
      }
    }
  }

  private fun bindRankingCalendar(holder: HomeAdapter.RankingCalendarViewHolder) {
    holder.bind(context, model, calendarRankings)
  }

  private fun bindRankingGame(holder: HomeAdapter.RankingGameViewHolder) {
    holder.bind(context, gameRankings)
  }
  private fun bindAdView(holder: AdViewHolder) {
    val adsConfig = com.five_corp.ad.FiveAdConfig("YOUR_FIVE_APP_ID")
    adsConfig.formats = EnumSet.of(com.five_corp.ad.FiveAdFormat.CUSTOM_LAYOUT)
    adsConfig.isTest = false
    // Initialization runs only while the SDK reports it is not initialized; later binds reuse it.
    if (!com.five_corp.ad.FiveAd.isInitialized()) {
      com.five_corp.ad.FiveAd.initialize(context, adsConfig)
    }
    // The width is read from the row container's size once it has been laid out.
    if (holder.binding.container.width == 0) {
      // The listener waits for the first layout with a nonzero width, removes itself so it runs
      // once, and then binds again now that the width is known.
      holder.binding.container.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
          if (v.width == 0) return
          v.removeOnLayoutChangeListener(this)
          bindAdView(holder)
        }
      })
      return
    }
    // The ad is sized to the container's width in pixels, and each bind that gets this far creates
    // a new ad view.
    val adView = com.five_corp.ad.FiveAdCustomLayout(context, "YOUR_FIVE_SLOT_ID", holder.binding.container.width).apply {
      setListener(object : FiveAdListener {
        override fun onFiveAdClick(ad: com.five_corp.ad.FiveAdInterface) {
        }

        override fun onFiveAdResume(ad: com.five_corp.ad.FiveAdInterface) {
        }

        override fun onFiveAdViewThrough(ad: com.five_corp.ad.FiveAdInterface) {
        }

        override fun onFiveAdReplay(ad: com.five_corp.ad.FiveAdInterface) {
        }

        override fun onFiveAdImpressionImage(ad: com.five_corp.ad.FiveAdInterface) {
        }

        override fun onFiveAdStall(ad: com.five_corp.ad.FiveAdInterface) {
        }

        override fun onFiveAdRecover(ad: com.five_corp.ad.FiveAdInterface) {
        }

        override fun onFiveAdPause(ad: com.five_corp.ad.FiveAdInterface) {
        }

        override fun onFiveAdStart(ad: com.five_corp.ad.FiveAdInterface) {
        }

        override fun onFiveAdClose(ad: com.five_corp.ad.FiveAdInterface) {
        }

        override fun onFiveAdLoad(ad: com.five_corp.ad.FiveAdInterface) {
          // The margins are written in dp and converted with the screen density: at 3.0 the top
          // becomes 69 px and the bottom 96 px.
          val ratio = context.resources.displayMetrics.density
          val layoutParams = holder.binding.container.layoutParams as ViewGroup.MarginLayoutParams
          layoutParams.setMargins(0, (23 * ratio).toInt(), 0, (32 * ratio).toInt())
          // Adding only into an empty container keeps a second loaded ad from stacking under the
          // first; the new margins are applied only in that case too.
          if (holder.binding.container.childCount == 0) {
            holder.binding.container.layoutParams = layoutParams
            holder.binding.container.addView(this@apply)
          }
        }

        override fun onFiveAdError(ad: com.five_corp.ad.FiveAdInterface, errorCode: FiveAdListener.ErrorCode) {
          // Load errors are only logged, and the container is left as it was.
          Log.e(javaClass.name, "Five ad error: $errorCode")
        }
      })
    }
    adView.loadAdAsync()
  }

  private class CalendarViewHolder(
      private val binding: ListBaseBinding
  ) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
    /**
     * Each bind builds a new child adapter over this list's calendars, passing the list's id and
     * the shared model.
     */
    fun bind(context: Context, model: FavoriteViewModel, featureCalendar: FeatureCalendarListType) {
      binding.emptyText.text = TextStyling.applySymbolFontSize(featureCalendar.title, context)
      val adapter = CalendarItemAdapter2(context = context, featureCalendarId = featureCalendar.id, model, items = featureCalendar.feature_calendars)
      binding.recyclerView.layoutManager = CalendarHorizontalScrollLayoutManager(context)
      binding.recyclerView.adapter = adapter
    }
  }

  private class TopicsViewHolder(val binding: ListScreenBaseBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

    /**
     * Kept so the topics click listener can read and flip the expansion of the adapter made in the
     * latest bind.
     */
    lateinit var adapter: TopicsAdapter

    fun bind(context: Context, model: FavoriteViewModel, items: List<Game>) {
      adapter = TopicsAdapter(context)
      adapter.bindModel(model)
      binding.listView.layoutManager = LinearLayoutManager(context)
      binding.listView.adapter = adapter
      adapter.setItems(items)
    }
  }

  private class RankingCalendarViewHolder(private val binding: RecyclerBaseBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
    fun bind(context: Context, model: FavoriteViewModel, items: List<RankingCalendar>) {
      val adapter = RankingCalendarAdapter(context)
      adapter.bindModel(model)
      binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
      binding.recyclerView.adapter = adapter
      adapter.setItems(items)
    }
  }

  private class RankingGameViewHolder(private val binding: RecyclerHeaderBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
    /**
     * Unlike the calendar lists, game rankings are built without the favorite model.
     */
    fun bind(context: Context, items: List<RankingGame>) {
      val adapter = RankingGameAdapter(context)
      binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
      binding.recyclerView.adapter = adapter
      adapter.setItems(items)
    }
  }

  private class OnLiveViewHolder(val binding: ListHeaderBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
    fun bind(context: Context, items: List<Game>) {
      val adapter = OnLiveGameAdapter(context)
      binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
      binding.recyclerView.adapter = adapter
      adapter.setGames(items)
    }
  }

  /**
   * Its container receives the ad view created in bindAdView.
   */
  private class AdViewHolder(val binding: LinearContainerBinding) : RecyclerView.ViewHolder(binding.root)

}
