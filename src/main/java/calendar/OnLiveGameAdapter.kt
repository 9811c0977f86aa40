/*
 * Lists Game entries in a RecyclerView. Each row is bound through GameDetailBinding2 with the
 * start time, title, league and sport icon, plus badges driven by the game's boolean flags.
 * setGames swaps in the whole list and rebinds every row, and tapping a row starts GameActivity
 * with that game's id.
 */
package calendar

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GameDetailBinding2
import com.jakewharton.rxbinding2.view.clicks
import com.taltebex.android.R
import com.taltebex.entity.Game
import com.taltebex.feature.game.GameActivity
import io.reactivex.subjects.PublishSubject

class OnLiveGameAdapter(private val context: Context) : RecyclerView.Adapter<OnLiveGameAdapter.OnLiveGameViewHolder>() {
    private var games: List<Game> = emptyList()
    private var detachSubject: PublishSubject<Game> = PublishSubject.create()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnLiveGameViewHolder {
        val binding: GameDetailBinding2 = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.item_on_live_game, null, false)
        return OnLiveGameViewHolder(binding)
    }

    fun setGames(items: List<Game>) {
        this.games = items
        notifyDataSetChanged()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        detachSubject.onComplete()
    }

    /**
     * The Disposable returned by subscribe below is not kept; the annotation silences the lint
     * check that flags this.
     */
    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: OnLiveGameViewHolder, position: Int) {
        val item = games[position]
        holder.binding.setGame(item)
        holder.binding.priceText.text = item.titleMnemonic()
        // A decided start gets a trailing "〜", e.g. "19:00" shows as "19:00〜"; an undecided one
        // shows start_time as it is.
        holder.binding.nameText.text = if (item.is_undecided) item.start_time else item.start_time + "〜"
        holder.binding.genreText.text = item.leaguesTitle()
        // Both branches set the arrow and the text color, so a recycled row from an on-air game is
        // reset to the white style.
        if (item.on_air) {
            holder.binding.arrowImage.setImageResource(R.drawable.ic_arrow_on_air)
            holder.binding.nameText.setTextColor(context.resources.getColor(R.color.red))
        } else {
            holder.binding.arrowImage.setImageResource(R.drawable.ic_arrow)
            holder.binding.nameText.setTextColor(context.resources.getColor(R.color.white))
        }
        // When sport is null, the logo's image and filter are left as they were.
        item.sport?.let {
            holder.binding.logoImage.setImageResource(it.iconResource(context))
            holder.binding.logoImage.setColorFilter(context.resources.getColor(R.color.gray))
        }
        holder.binding.coverImage.setColorFilter(context.resources.getColor(R.color.gray))
        holder.binding.shareImage.setColorFilter(context.resources.getColor(R.color.gray))

        // Each badge depends on one flag and uses GONE, so rows without that badge collapse its
        // space.
        holder.binding.iconImage.visibility = if (item.officialCertificate()) View.VISIBLE else View.GONE
        holder.binding.coverImage.visibility = if (item.has_live) View.VISIBLE else View.GONE
        holder.binding.shareImage.visibility = if (item.has_tv_live) View.VISIBLE else View.GONE
        holder.binding.titleText.visibility = if (item.has_free_live) View.VISIBLE else View.GONE

        // Each bind subscribes again; RxBinding puts a fresh click listener on the root, so a tap
        // sends the id of the game bound last.
        holder.binding.root.clicks().subscribe {
            val intent = Intent(context, GameActivity::class.java).apply {
                putExtra(GameActivity.EXTRA_GAME_ID, item.id)
            }
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return games.size
    }

    class OnLiveGameViewHolder(var binding: GameDetailBinding2) : RecyclerView.ViewHolder(binding.root)
}
