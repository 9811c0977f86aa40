/*
 * Shows a two-column grid of calendar themes below a full-width header and routes the user's
 * choice into the activity-scoped CalendarThemeViewModel. onViewCreated builds a MergeAdapter from
 * the header view and a CalendarThemeAdapter, feeds that adapter from viewModel.sharedThemesFlow
 * while the fragment is started, and subscribes to its click streams. Choosing a theme or the
 * default sets viewModel.userId and puts a CalendarThemePreviewFragment into filterContainer on
 * the back stack. The toolbar's second image and the back key instead reload the id from
 * loadThemeId and request a preview.
 */
package app.calendar

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import app.databinding.CalendarThemeListBinding
import com.taltebex.android.R
import com.taltebex.common.BaseFragment
import com.taltebex.realm.entity.LocalCalendarTheme
import kotlinx.coroutines.launch
import prefs.AppVersionProvider
import adapter.MergeAdapter
import io.reactivex.disposables.CompositeDisposable

class CalendarThemeListFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated returns early if it is
     * null.
     */
    private var binding: CalendarThemeListBinding? = null
    /**
     * Clearing it, rather than disposing it, in onDestroyView keeps it reusable if the view is
     * created again.
     */
    private val disposables = CompositeDisposable()

    private val viewModel by lazy {
        // Scoped to the activity, so any fragment in the same activity that asks for this class
        // gets this same instance and its userId.
        ViewModelProviders.of(requireActivity()).get(CalendarThemeViewModel::class.java)
    }

    companion object Factory {
        fun create() = CalendarThemeListFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): ConstraintLayout {
        binding = CalendarThemeListBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the click subscriptions so their handlers stop firing once the view that produced
        // them is gone.
        disposables.clear()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker().track(AnalyticsEvent.screen_theme_list)
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The local copy lets the rest of the method use the binding without null checks.
        val binding = binding ?: return

        binding.toolbar.apply {
            subtitle.setText(R.string.calendar_theme_setting_title)
            secondImage.setOnClickListener(::onClearClicked)
        }

        val adapter = MergeAdapter()
        // The header is inflated without a parent, which is why InflateParams is suppressed; it
        // becomes position 0 of the merged list.
        adapter.addView(layoutInflater.inflate(R.layout.view_calendar_theme_list_header, null, false))
        CalendarThemeAdapter(viewModel.userId).let { themeAdapter ->
            adapter.addAdapter(themeAdapter)
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection runs only while the fragment is at least STARTED and restarts on each
                // start, so list updates arriving in the background are picked up on return.
                this@CalendarThemeListFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.sharedThemesFlow.collect(themeAdapter::submitList)
                }
            }
            themeAdapter.themeClicks
                .subscribe(::onThemeSelected)
                .let { disposables.add(it) }
            themeAdapter.defaultClicks
                .subscribe(::onClearSelected)
                .let { disposables.add(it) }
        }

        binding.recyclerView.apply {
            // Two columns, with the header widened to both columns by the span lookup.
            layoutManager = GridLayoutManager(context, 2).apply { spanSizeLookup = HeaderSpanSizeLookup() }
            addItemDecoration(GridSpacingDecoration())
            this.adapter = adapter
        }

        binding.root.apply {
            // The root takes focus so that its key listener receives the back key.
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener(::onBackKey)
        }
    }

    private fun onClearClicked(view: View) {
        // Restores the stored theme id instead of keeping the user's choice, then asks for a
        // preview and leaves the screen.
        viewModel.userId = AppVersionProvider(requireContext()).loadThemeId()
        viewModel.requirePreview()
        parentFragmentManager.popBackStack()
    }

    private fun onThemeSelected(theme: LocalCalendarTheme) {
        viewModel.apply {
            // userId is set before selectTheme is called.
            userId = theme.id
            selectTheme(theme)
        }
        parentFragmentManager.beginTransaction()
            .replace(R.id.filterContainer, CalendarThemePreviewFragment.newInstance())
            .addToBackStack(null)
            .commit()
    }

    /**
     * The emitted flag is ignored; choosing the default sets userId to 0 and still opens the
     * preview.
     */
    private fun onClearSelected(selection: Boolean) {
        viewModel.apply {
            userId = 0
        }
        parentFragmentManager.beginTransaction()
            .replace(R.id.filterContainer, CalendarThemePreviewFragment.newInstance())
            .addToBackStack(null)
            .commit()
    }

    private fun onBackKey(view: View?, code: Int, event: KeyEvent?): Boolean {
        // Acting only on ACTION_DOWN keeps one press, which also sends ACTION_UP, from running
        // this twice.
        if (code == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
            viewModel.apply {
                userId = AppVersionProvider(requireContext()).loadThemeId()
                requirePreview()
            }
        }
        // Returning false leaves the event unconsumed, so normal back handling still pops the
        // screen after the id is restored.
        return false
    }

    // The header row spans both grid columns.
    private class HeaderSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // With 2 spans, position 0 fills a whole row and each theme takes half, so themes at
            // positions 1 and 2 share the second row.
            return if (position == 0) 2 else 1
        }
    }

    private class GridSpacingDecoration : RecyclerView.ItemDecoration() {
        /**
         * A raw pixel count, not dp. Every item adds it on all four sides, so neighbouring items
         * end up 40 px apart.
         */
        private val spacing = 20
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.set(spacing, spacing, spacing, spacing)
        }
    }
}
