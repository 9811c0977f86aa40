/*
 * Shows a popup of a game's related calendar items in a two-column grid, with a help image above
 * them. onCreateView reads the Game that newInstance stored in the arguments. It wires the toolbar
 * close button to pop the back stack and builds a MergeAdapter with the help view first and the
 * calendar adapter second. It also makes the header button swap this popup for the game's
 * notification settings. The subscription to the view model's calendar item changes is kept in a
 * field and disposed in onDestroyView.
 */
package com.taltebex.feature.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import app.addcollection.FavoriteViewModel
import app.databinding.FitWidthImageBinding
import app.databinding.FragmentAddFavoriteGamePopupBinding
import app.ui2.SpacingItemDecoration
import calendar.CalendarItemAdapter
import app.rx.mapping.NoopConsumer as VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.Disposable
import com.taltebex.android.R
import com.taltebex.common.BaseFragment
import com.taltebex.entity.Game
import adapter.MergeAdapter
import prefs.TutorialPreferences

class AddFavoriteGamePopupFragement : BaseFragment() {
    companion object {
        /**
         * Stores the game under the "ITEM" key, which onCreateView reads back.
         */
        fun newInstance(game: Game): AddFavoriteGamePopupFragement {
            val fragement = AddFavoriteGamePopupFragement()
            val bundle = Bundle()
            bundle.putParcelable("ITEM", game)
            fragement.arguments = bundle
            return fragement
        }
    }

    lateinit var model: FavoriteViewModel
    lateinit var game: Game
    lateinit var binding: FragmentAddFavoriteGamePopupBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_add_favorite_game_popup,
            null,
            false
        )
        arguments?.let {
            // The !! throws if the bundle has no game under "ITEM".
            game = it.getParcelable("ITEM")!!
        }
        binding.toolbar?.let {
            it.secondImage.visibility = View.GONE
            it.thirdImage.setImageResource(R.drawable.ic_close)
            // Popping the back stack returns to whatever screen opened this popup.
            RxView.clicks(it.thirdImage).map(VoidToUnit).subscribe {
                fragmentManager?.popBackStack()
            }
        }

        model = ViewModelProviders.of(this).get(FavoriteViewModel::class.java)
        // The disposable is kept so onDestroyView can end this subscription along with the view.
        calendarItemChangesDisposable = model.calendarItemChanges.subscribe {

        }
        mergeAdapter = MergeAdapter()

        val helpView = DataBindingUtil.inflate<FitWidthImageBinding>(
            layoutInflater,
            R.layout.item_add_calendar_help_view,
            null,
            false
        )
        // IsCompleted is read before markCompleted, so the help image shows on the first opening
        // and stays hidden on every later one.
        context?.let {
            helpView.imageView.visibility =
                if (TutorialPreferences(it).isCompleted(TutorialPreferences.TutorialType.SHOW_ADD_CALENDAR_HELP)) View.GONE else View.VISIBLE
            TutorialPreferences(it).markCompleted(TutorialPreferences.TutorialType.SHOW_ADD_CALENDAR_HELP)
            // Adapter is assigned only here, when a context is available; the lines below use it.
            adapter = CalendarItemAdapter(it, model)
        }

        // The help view is added before the adapter so it sits at position 0, the one cell the
        // span lookup stretches across both columns.
        mergeAdapter.addView(helpView.root)
        mergeAdapter.addAdapter(adapter)
        val layoutManager = GridLayoutManager(context, 2)
        layoutManager.setSpanSizeLookup(AddFavoriteGameSpanSizeLookup())
        binding.listView.layoutManager = layoutManager
        binding.listView.adapter = mergeAdapter
        binding.listView.addItemDecoration(SpacingItemDecoration(16, 16, 16, 16))
        adapter.setItems(game.relatedCalendarItems())
        // Opens the notification settings for this game
        RxView.clicks(binding.favoriteHeaderButton).map(VoidToUnit).subscribe {
            activity?.run {
                val transaction = supportFragmentManager.beginTransaction()
                // Replacing the container and adding to the back stack lets the back button return
                // to this popup.
                transaction.replace(
                    R.id.fragmentContainer,
                    GameNotificationSettingFragement.newInstance(game)
                )
                transaction.addToBackStack(null)
                transaction.commit()
            }
        }

        return binding.root
    }

    lateinit var adapter: CalendarItemAdapter
    lateinit var mergeAdapter: MergeAdapter
    private var calendarItemChangesDisposable: Disposable? = null

    override fun onDestroyView() {
        // Disposing and clearing the field ties the subscription to this view, so a recreated view
        // subscribes afresh and the old one does not outlive its view.
        calendarItemChangesDisposable?.dispose()
        calendarItemChangesDisposable = null
        super.onDestroyView()
    }
}
