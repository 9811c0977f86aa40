/*
 * Renders a ranked list of games, one row per RankingGame. Each row shows its 1-based rank, a rank
 * color on the favorite icon, a sport icon, a title, the date as MM.dd, bracketed weekday labels,
 * the start time, league titles, and a thumbnail shown only for officially certified games.
 * setItems replaces the list and rebinds all rows. Tapping a row records an analytics event and
 * opens GameActivity with that game's id.
 */
package calendar

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.taltebex.android.R
import com.taltebex.entity.RankingGame
import com.taltebex.feature.game.GameActivity
import app.databinding.RankingBinding
import app.ui2.RoundOutlineProvider
import util.DateFormatter

class RankingGameAdapter(private val context: Context) :
    RecyclerView.Adapter<RankingGameAdapter.BindingHolder>() {
    private var items: List<RankingGame> = emptyList()
    /**
     * Private, so outside code cannot subscribe; it is only completed on detach.
     */
    private val clickSubject = io.reactivex.subjects.PublishSubject.create<RankingGame>()

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): BindingHolder {
        val b =
            DataBindingUtil.inflate<RankingBinding>(
                LayoutInflater.from(context),
                R.layout.item_ranking_game, null, false)
        return BindingHolder(b)
    }

    override fun onBindViewHolder(bindingHolder: BindingHolder, i: Int) {
        val item = items[i]
        bindingHolder.binding.setRankingGame(item)
        // Rank is position plus one, so position 0 displays "1".
        bindingHolder.binding.nameText.text = (i+1).toString()
        // Only the first three ranks get distinct colors: position 2 gives rank 3 and rank3, while
        // position 4 gives rank 5 and rankOther.
        when(i+1){
            1-> bindingHolder.binding.favoriteIcon.setColorFilter(context.resources.getColor(R.color.rank1))
            2-> bindingHolder.binding.favoriteIcon.setColorFilter(context.resources.getColor(R.color.rank2))
            3-> bindingHolder.binding.favoriteIcon.setColorFilter(context.resources.getColor(R.color.rank3))
            else-> bindingHolder.binding.favoriteIcon.setColorFilter(context.resources.getColor(R.color.rankOther))
        }
        // The tint is applied on every bind, but the image changes only when sport is non-null;
        // otherwise the holder keeps whatever image it had.
        bindingHolder.binding.officialIcon.setColorFilter(context.resources.getColor(R.color.white60))
        item.item.sport?.let {sport ->
            bindingHolder.binding.officialIcon.setImageResource(sport.iconResource(context))
        }
        bindingHolder.binding.priceText.text = item.item.titleMnemonic()
        // A null start_at yields null text, which a TextView shows as empty.
        bindingHolder.binding.subtitleText.text = item.item.start_at?.let {
            DateFormatter.format(it, "MM.dd")
        }
        // String.format turns a null day_of_week_labels into "[null]".
        bindingHolder.binding.categoryText.text = String.format("[%s]", item.item.day_of_week_labels)

        bindingHolder.binding.ratingText.text = item.item.start_time
        bindingHolder.binding.downloadText.text = item.item.leaguesTitle()
        // GONE rather than INVISIBLE, so uncertified rows reserve no space for the thumbnail.
        bindingHolder.binding.thumbnailImage.visibility = if (!item.item.officialCertificate()) View.GONE else View.VISIBLE
        bindingHolder.binding.rootContainer.outlineProvider = RoundOutlineProvider(6f)
        // Row clicks, mapped to Unit, open the game screen
        com.jakewharton.rxbinding2.view.RxView.clicks(bindingHolder.binding.root).map(app.rx.mapping.NoopConsumer).subscribe { onItemClick(item) }
    }


    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(items: List<RankingGame>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        clickSubject.onComplete()
    }

    private fun onItemClick(item: RankingGame) {
        // The panel_name value is the same for every row, so the event does not record which game
        // was tapped.
        AnalyticsTracker().track(AnalyticsEvent.action_home_tap_panel, mapOf("panel_name" to "RANKING_GAME 注目試合ランキング"))
        val intent = Intent(context, GameActivity::class.java)
        // Only the game's id goes into the intent, under GameActivity.EXTRA_GAME_ID.
        intent.putExtra(GameActivity.EXTRA_GAME_ID, item.item.id)
        context.startActivity(intent)
    }

    /**
     * Holds the RankingBinding whose views onBindViewHolder fills.
     */
    class BindingHolder(val binding: RankingBinding) :
        RecyclerView.ViewHolder(binding.root)
}
