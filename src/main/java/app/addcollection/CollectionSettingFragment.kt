/*
 * Shows the favorite-collection settings screen as a single-column list, with a CalendarAdapter
 * wrapped in a MergeAdapter. onCreateView builds the views and takes the FavoriteViewModel shared
 * through the host activity. It also subscribes to the model's change streams, and each of them
 * refreshes the list. onActivityCreated then starts the network chain. That chain first loads the
 * user's favorite settings into the model, and only then requests sports and feature calendar
 * types, which go to the adapter. Subscriptions kept in disposables are cleared when the view is
 * destroyed.
 */
package app.addcollection

import adapter.MergeAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RecyclerToolbarBinding
import com.taltebex.android.R
import com.taltebex.common.BaseFragment
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.on
import com.taltebex.net.with
import com.taltebex.net.service.FavoriteService
import com.taltebex.net.service.FeatureCalendarService
import com.taltebex.net.service.SportsService
import app.rx.mapping.NoopConsumer
import addcollection.CalendarAdapter
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.CompositeDisposable

class CollectionSettingFragment: BaseFragment() {
    companion object {
        fun newInstance(): CollectionSettingFragment = CollectionSettingFragment()
    }

    lateinit var binding: RecyclerToolbarBinding
    lateinit var mergeAdapter: MergeAdapter
    lateinit var calendarAdapter: CalendarAdapter
    lateinit var model: FavoriteViewModel
    private val disposables = CompositeDisposable()

    /**
     * Error handler that discards the failure, so a failed sports request leaves the list as it
     * was and shows no message.
     */
    object SportsErrorIgnorer: (Throwable) -> Unit {
        override fun invoke(ignored: Throwable) {}
    }

    /**
     * Sends two independent requests whose results may arrive in either order. Each success hands
     * its data to calendarAdapter and refreshes the whole merged list.
     */
    fun fetch() {
        RetrofitFactory.instance().create(SportsService::class.java).sports(true).with(this)
            .on({
                calendarAdapter.setSports(it)
                mergeAdapter.notifyDataSetChanged()
            }, SportsErrorIgnorer)
        // FeatureCalendar の種別一覧を取得
        RetrofitFactory.instance().create(FeatureCalendarService::class.java).featureCalendarListTypes().with(this)
            .on({
                calendarAdapter.setFeatureTypes(it)
                mergeAdapter.notifyDataSetChanged()
            }, FeatureCalendarErrorIgnorer)
    }

    /**
     * Discards feature-type request failures, so the list keeps whatever types it already had.
     */
    object FeatureCalendarErrorIgnorer: (Throwable) -> Unit {
        override fun invoke(ignored: Throwable) {}
    }

    /**
     * Discards failures of the favorite-settings request; because fetch() is only called on
     * success, nothing further is loaded in that case.
     */
    object FavoriteSettingErrorIgnorer:(Throwable)->Unit{
        override fun invoke(ignored:Throwable){}
    }

    /**
     * Entry point of the network chain. fetch() runs only after the favorite settings are stored
     * in the model, so sports and types always arrive after the settings.
     */
    fun loadFavoriteSettings() {
        RetrofitFactory.instance().create(FavoriteService::class.java)
            .favoriteSettings()
            .with(this)
            .on({
                model.setFavoriteSettings(it)
                fetch()
            }, FavoriteSettingErrorIgnorer)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so model and calendarAdapter are already assigned when the
        // responses arrive.
        loadFavoriteSettings()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_add_collection_setting, null, false)
        binding.toolbar?.let { toolbar ->
            RxView.clicks(toolbar.secondImage)
                .map(NoopConsumer)
                .subscribe {
                    // With one or more back-stack entries this pops back to the previous fragment.
                    // With zero, this screen is the activity's root, so the activity is closed.
                    fragmentManager?.let { if (it.backStackEntryCount > 0) it.popBackStack() else activity?.finish() }
                }
        }

        // 所属する Activity の ViewModelStore 配下の ViewModel を取得
        val activity: FragmentActivity? = activity
        if (activity != null) {
            // Scoping to the activity makes this fragment share one FavoriteViewModel instance
            // with other fragments of the same activity.
            model = ViewModelProviders.of(activity).get(FavoriteViewModel::class.java)
        }

        // Each subscription is stored in disposables so that onDestroyView can cancel it;
        // otherwise callbacks would keep reaching a destroyed view.
        model.calendarItemChanges.subscribe {
            mergeAdapter.notifyDataSetChanged()
        }.also { disposables.add(it) }

        model.settingsLoaded.subscribe {
            mergeAdapter.notifyDataSetChanged()
        }.also { disposables.add(it) }

        model.sportLeaguesChanges.subscribe {
            calendarAdapter.updateLeagues(it.first, it.second)
            mergeAdapter.notifyDataSetChanged()
        }.also { disposables.add(it) }

        model.leagueTeamsChanges.subscribe {
            calendarAdapter.updateTeams(it.first, it.second)
            mergeAdapter.notifyDataSetChanged()
        }.also { disposables.add(it) }

        // The merge adapter holds one child, calendarAdapter. Every update above calls
        // notifyDataSetChanged on the merged adapter rather than on the child.
        mergeAdapter = MergeAdapter()
        context?.let {
            calendarAdapter = CalendarAdapter(it, false, false)
        }
        calendarAdapter.bindModel(model)
        mergeAdapter.addAdapter(calendarAdapter)

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = mergeAdapter
        return binding.root
    }

    override fun onDestroyView() {
        // Calls clear rather than dispose, so the same CompositeDisposable can accept the new
        // subscriptions made when the view is recreated.
        disposables.clear()
        super.onDestroyView()
    }
}
