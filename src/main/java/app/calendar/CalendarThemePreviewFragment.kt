/*
 * Lets the user browse calendar themes in a horizontal snapping list, preview each one as an image
 * whose URL is fetched through PreviewImageService, and apply one. The activity-scoped
 * CalendarThemeViewModel keeps the previewed theme id in userId. Selecting, resetting and going
 * back each rewrite that id and call requirePreview, and every id emitted by userIdSubject starts
 * a new image fetch. Applying saves the id through AppVersionProvider: id 0 is saved at once, and
 * any other id only after a confirmation dialog that may also add a favorite. onCreateView must
 * run first, because it assigns the model and binding that every other method reads.
 */
package app.calendar

import android.app.AlertDialog
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.addcollection.FavoriteViewModel
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.view.clicks
import com.taltebex.android.R
import com.taltebex.common.BaseFragment
import com.taltebex.feature.walkthrough.WalkthroughActivity
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.on
import com.taltebex.net.with
import com.taltebex.net.service.FavoriteService
import com.taltebex.net.service.PreviewImageService
import com.taltebex.realm.entity.LocalCalendarTheme
import com.taltebex.widget.SnappingLinearLayoutManager
import prefs.AppVersionProvider
import com.taltebex.android.R.id as ViewIds
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import app.databinding.ProgressListBinding
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import io.reactivex.disposables.Disposable

class CalendarThemePreviewFragment : BaseFragment() {

    companion object {
        fun newInstance(): CalendarThemePreviewFragment {
            return CalendarThemePreviewFragment()
        }
    }

    /**
     * Obtained through ViewModelProviders.of(activity), so other fragments of the same activity
     * share it. It is only assigned while the fragment is attached; if activity is null at that
     * point, the first read throws.
     */
    lateinit var model: CalendarThemeViewModel
    lateinit var favoriteModel: FavoriteViewModel
    lateinit var binding: ProgressListBinding
    lateinit var adapter: CalendarThemeAdapter2
    lateinit var layoutManager: LinearLayoutManager
    private var userIdSubscription: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(layoutInflater ,R.layout.fragment_calendar_theme_preview,null,false)
        binding.toolbar.subtitle.setText(R.string.calendar_theme_setting_title)
        activity?.apply {
            model = ViewModelProviders.of(this).get(CalendarThemeViewModel::class.java)
            favoriteModel = ViewModelProviders.of(this).get(FavoriteViewModel::class.java)
        }

        binding.toolbar?.let {
            it.secondImage.clicks().subscribe { unit -> onBackClicked(unit) }
        }
        // This call must come after model is assigned, because the fetch reads model.userId. It
        // loads the image for whatever id is already selected.
        loadPreviewImages()
        binding.topContainer.setOnClickListener { onDownloadClick(it) }

        adapter = CalendarThemeAdapter2(requireContext())

        // Pushes both the current userId and each theme list to the adapter, but only while the
        // view is at least STARTED. Collection stops when the view stops.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                model.sharedThemesFlow.collect { themes ->
                    adapter.setThemes(model.userId, themes)
                }
            }
        }
        adapter.themeClicks.subscribe { onThemeSelected(it) }
        adapter.clearClicks.subscribe { onThemeReset(it) }

        val displayMetrics = context!!.resources.displayMetrics
        binding.recyclerView.apply {
            // The qualified this writes the fragment's own layoutManager field, not the
            // RecyclerView's. The RecyclerView property is assigned from that field further down.
            this@CalendarThemePreviewFragment.layoutManager = SnappingLinearLayoutManager(
                this@CalendarThemePreviewFragment.context!!,
                RecyclerView.HORIZONTAL,
                false
            )
            addItemDecoration(object : RecyclerView.ItemDecoration() {

                val offset = 20

                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)

                    val point = Point()
                    activity?.apply { windowManager.defaultDisplay.getSize(point) }

                    val itemPosition = parent.getChildAdapterPosition(view)
                    // Reads the current theme list by blocking until sharedThemesFlow yields its
                    // first value. It does this for every item each time offsets are computed.
                    val rootThemes = runBlocking {
                        model.sharedThemesFlow.first()
                    }

                    // Centres the first and last items by padding them with half of the screen
                    // width minus 40 scaled pixels. Example: width 1080 and density 3 give (1080 -
                    // 120) / 2 = 480. density.toInt() truncates, so a density of 2.75 counts as 2.
                    when (itemPosition) {
                        0 -> outRect.left = (point.x - 40 * displayMetrics.density.toInt()) / 2
                        else -> outRect.left = offset
                    }
                    when (itemPosition) {
                        // The position equal to the theme count is treated as the last item, which
                        // matches the theme index + 1 positions used in onViewCreated. A null list
                        // falls back to 0.
                        rootThemes?.size ?: 0 -> outRect.right = (point.x - 40 * displayMetrics.density.toInt()) / 2
                        else -> outRect.right = offset
                    }
                }
            })
            // Inside apply, adapter and layoutManager refer to the RecyclerView's properties. The
            // values are copied from the fragment's fields.
            adapter = this@CalendarThemePreviewFragment.adapter
            layoutManager = this@CalendarThemePreviewFragment.layoutManager
        }

        // Each id emitted by the subject triggers a fetch of that theme's preview image. The
        // subscription is disposed in onDestroyView, so later emissions no longer reach the
        // binding.
        userIdSubscription = model.userIdSubject.subscribe {
            loadPreviewImage(it)
        }

        return binding.root
    }

    private fun onThemeReset(cleared: Boolean) {
        binding.progressBar.visibility = View.VISIBLE
        binding.toolbar.subtitle.setText(R.string.calendar_theme_setting_title)
        // Id 0 stands for the reset choice. onDownloadClick saves that id right away without
        // showing the dialog.
        model.userId = 0

        model.requirePreview()
    }

    private fun onThemeSelected(theme: LocalCalendarTheme) {
        binding.progressBar.visibility = View.VISIBLE
        binding.toolbar.subtitle.text = theme.title
        // This stores only the id. The full theme goes to selectTheme so that onDownloadConfirmed
        // can later read targeType and targetId from selectedTheme.
        model.userId = theme.id
        model.selectTheme(theme)

        model.requirePreview()
    }

    private fun loadPreviewImage(integer: Int) {
        val service =
                RetrofitFactory.instance().create(PreviewImageService::class.java)
        // The progress bar is hidden on both success and failure. Glide is only started while an
        // activity is attached, so a reply that arrives after detach does not draw anything.
        service.fetchPreviewImageUrl(integer).with(this).on({
            binding.progressBar.visibility = View.GONE
            if (activity != null) {
                Glide.with(this@CalendarThemePreviewFragment)
                        .load(it.url)
                        .into(binding.imageView)
            }

        }, {
            binding.progressBar.visibility = View.GONE
        })
    }

    override fun onResume() {
        super.onResume()

        AnalyticsTracker().track(AnalyticsEvent.screen_theme_change)

        // Asks for a new preview every time the screen resumes, not only when it is first created.
        model.requirePreview()
    }

    override fun onDestroyView() {
        userIdSubscription?.dispose()
        userIdSubscription = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        bundle: Bundle?
    ) {
        super.onViewCreated(view, bundle)

        // The theme at list index i is scrolled to position i + 1, the same offset the item
        // decoration relies on.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            model.sharedThemesFlow.collect { themes ->
                themes.forEachIndexed { i, it ->
                    val position = i + 1
                    // Runs on every emission, so the subtitle and scroll follow whichever theme
                    // matches userId.
                    if (it.id == model.userId) {
                        binding.toolbar.subtitle.text = it.title
                        binding.recyclerView.smoothScrollToPosition(position)
                    }
                }
            }
        }
    }

    fun loadPreviewImages() {
        val service = RetrofitFactory.instance().create(PreviewImageService::class.java)
        // Unlike loadPreviewImage, this uses the id held in the model when it is called, not an
        // emitted id.
        service.fetchPreviewImageUrl(model.userId).with(this).on({
            binding.progressBar.visibility = View.GONE

            if (activity != null) {
                Glide.with(this)
                    .load(it.url)
                    .into(binding.imageView)
            }
        }, {
            binding.progressBar.visibility = View.GONE
        })
    }

    private fun onBackClicked(unit: Unit) {
        // Restores the persisted theme id, so a theme that was only previewed is discarded. Only
        // the top back-stack entry is popped.
        model.userId = AppVersionProvider(activity!!).loadThemeId()
        model.requirePreview()
        fragmentManager?.popBackStack()
    }

    private fun onDownloadClick(view: View) {
        // Id 0 (the reset choice) is saved directly. The whole back stack is then popped, with
        // null plus POP_BACK_STACK_INCLUSIVE.
        if (model.userId == 0) {
            context?.apply {
                AppVersionProvider(this).saveThemeId(model.userId)

                fragmentManager?.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        } else {
            context?.apply {
                val dialog = AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                        .setView(
                                LayoutInflater.from(this)
                                        .inflate(R.layout.download_theme_popup, null)
                        ).show()

                // The buttons are looked up after show(), because that is when the dialog's
                // content view exists.
                dialog.findViewById<TextView>(ViewIds.downloadButton).also {
                    it.clicks().subscribe { unit ->
                        onDownloadConfirmed(dialog, unit)
                    }
                }

                dialog.findViewById<TextView>(ViewIds.cancelButton).setOnClickListener {
                    onDialogCancel(dialog, it)
                }

            }
        }
    }

    private fun onDialogCancel(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }

    private fun onDownloadConfirmed(dialog: AlertDialog, unit: Unit) {
        context?.apply {
            // The id is saved before the favorite request is sent. A theme whose targeType is
            // empty adds no favorite.
            AppVersionProvider(this).saveThemeId(model.userId)

            model.selectedTheme?.let {
                it.targeType.takeIf { type -> type.isNotEmpty() }?.let { type ->
                    addFavorite(type, it.targetId)
                }
            }

            dialog.dismiss()

            (activity as? WalkthroughActivity)?.goToFavoritePage()

            fragmentManager?.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    fun addFavorite(targetType: String, targetId: Int) {
        RetrofitFactory.instance().create(FavoriteService::class.java)
            .addFavoriteSetting(targetType, targetId)
            .with()
            .on({
                // The key joins the type and the id with a colon; for example, type "x" and id 7
                // give "x:7". On failure the map is left unchanged.
                favoriteModel.favoriteMap[String.format("%s:%d", targetType, targetId)] = true
            }, {

            })
    }
}
