/*
 * Runs a four-page onboarding pager whose single next button changes its action and label with the
 * current page. On page 0, next logs in as a guest, stores the theme and login, registers the push
 * token and moves to page 1. Page 1 moves to page 2 without a request. Page 2 loads favorite
 * settings into the shared FavoriteViewModel and moves to page 3, and page 3 records the tutorial
 * as done and opens the calendar. Swiping scrolls a tall background and slides the footer in step
 * with the pager, and each programmatic page move is followed by updateNextButton.
 */
package com.taltebex.feature.walkthrough

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.google.firebase.iid.FirebaseInstanceId
import com.jakewharton.rxbinding2.view.clicks
import com.taltebex.android.R
import com.taltebex.common.BaseActivity
import com.taltebex.common.WebViewActivity
import com.taltebex.feature.calendar.CalendarActivity
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.on
import com.taltebex.net.with
import com.taltebex.net.service.AuthService
import com.taltebex.net.service.DeviceService
import com.taltebex.net.service.FavoriteService
import app.addcollection.FavoriteViewModel
import app.databinding.MainLayoutBinding2 as ActivityWalkthroughBinding
import app.ui.AppConfig
import app.walkthrough.SecondWalkthroughFragment
import app.walkthrough.SportSelectFragment
import app.walkthrough.ThemeSettingFragment
import app.walkthrough.WalkthroughStartFragment
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import io.repro.android.Repro
import java.util.LinkedHashMap
import util.UrlOpener
import prefs.AppVersionProvider
import prefs.TutorialPreferences
import storage.UuidProvider

class WalkthroughActivity : BaseActivity() {

    lateinit var binding: ActivityWalkthroughBinding
    /**
     * Activity-scoped view model whose favoriteMap is filled by loadFavoriteSettings and read by
     * completeSelection, with keys grouped by type prefix.
     */
    lateinit var model: FavoriteViewModel
    lateinit var viewPagerAdapter: WalkthroughPagerAdapter

    fun loginGuest2() {
        // The partner is read once, before the request, and reused in the success callback.
        val partner = AppVersionProvider(this).getPartner()
        // The failure callback is empty, so a failed login leaves the pager on page 0 and next can
        // be pressed again.
        RetrofitFactory.instance().create(AuthService::class.java)
            .loginGuest(UuidProvider(this).getUuid())
            .with(this)
            .on({
                AppVersionProvider(this).saveThemeId(it.theme_id)
                AppVersionProvider(this).saveLogin(it.token, it.user)

                // Reads the user id back after saveLogin so it reflects the user just stored; a
                // null id skips Repro.
                AppVersionProvider(this).getUserId()?.let {
                    Repro.setUserID(it.toString())
                }

                // If no Firebase token is available yet, neither Repro nor the server receives a
                // push token.
                FirebaseInstanceId.getInstance().apply {
                    token?.let {
                        Repro.setPushRegistrationID(it)
                        updatePushToken(it)
                    }
                }

                // The partner event is sent only for a non-blank partner, while the first
                // registration event is sent in both cases.
                if (!partner.isBlank()) {
                    AnalyticsTracker().track(AnalyticsEvent.action_registration_with_partner, mapOf("partner" to partner))
                }

                AnalyticsTracker().track(AnalyticsEvent.action_registration_done_first)
                // Moving to page 1 and then calling updateNextButton hides the next button there.
                binding.viewPager.setCurrentItem(1)
                updateNextButton()
            }, {

            })
    }

    fun completeSelection() {
        // With no favorites chosen, a toast is shown and nothing is saved or tracked.
        if (model.favoriteMap.size == 0) {
            Toast.makeText(this, R.string.walkthrough_selection_none_error, Toast.LENGTH_SHORT).show()
            return
        }

        // The tutorial is marked completed only after the empty check has passed.
        TutorialPreferences(this).markCompleted(TutorialPreferences.TutorialType.TUTORIAL)

        // Worked example: for keys sport_1, league_2 and league_5, count is 3, sports_count is 1,
        // league_count is 2 and the other counts are 0. Keys matching no prefix add only to count.
        AnalyticsTracker().track(AnalyticsEvent.action_registration_done, LinkedHashMap<String, Any?>().apply {
            put("count", model.favoriteMap.size)
            put("sports_count", model.favoriteMap.filterKeys { it.startsWith("sport") }.size)
            put("league_count", model.favoriteMap.filterKeys { it.startsWith("league") }.size)
            put("team_and_player_count", model.favoriteMap.filterKeys { it.startsWith("team_and_player") }.size)
            put("tournament_count", model.favoriteMap.filterKeys { it.startsWith("tournament") }.size)
            put("game_place_count", model.favoriteMap.filterKeys { it.startsWith("game_place") }.size)
            put("custom_calendar_count", model.favoriteMap.filterKeys { it.startsWith("custom_calendar") }.size)
        })

        UrlOpener.open(this, CalendarActivity::class.java)
        // Passing zero for both animations removes the transition, and finish drops the
        // walkthrough from the back stack.
        overridePendingTransition(0, 0)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_walkthrough,
            null,
            false
        )

        setContentView(binding.root)

        model = ViewModelProviders.of(this).get(FavoriteViewModel::class.java)

        viewPagerAdapter = WalkthroughPagerAdapter(supportFragmentManager)
        binding.viewPager.adapter = viewPagerAdapter

        // The background is four visible-frame heights tall, one per page, so a 1920 px frame
        // gives 7680 px.
        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)
        binding.backgroundImage.layoutParams.apply {
            val v = rect.height() * 4
            height = v
            binding.backgroundImage.layoutParams = this
        }

        binding.term.clicks()
                .subscribe {
                    startActivity(WebViewActivity.createIntent(this, AppConfig.webBaseUrl + "terms"))
                }

        binding.privacy.clicks()
                .subscribe {
                    startActivity(WebViewActivity.createIntent(this, AppConfig.webBaseUrl + "privacy"))
                }

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Scroll tracks the fractional page, so halfway from page 1 to 2 with a 1800 px
                // root scrolls to 2700.
                binding.backgroundScroll.smoothScrollTo(0, ((position + positionOffset) * binding.root.height).toInt())
                // The footer y is the status bar top at page 2, twice the root height lower at
                // page 0 and one root height higher at page 3, moving linearly between pages.
                binding.footerContainer.setY(-((position + positionOffset - 2) * binding.root.height) + getStatusBarHeight())
            }

            override fun onPageSelected(position: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        binding.nextButton.clicks()
                .subscribe {
                    goToNextPage()
                }

        // Hidden until the delayed runnable below reveals it.
        binding.nextButton.visibility = View.GONE

        // tokenに関わらずnextを押せるようになる
        Handler().postDelayed({
            // After 5000 ms, updateNextButton is applied last, so it hides the button again if the
            // pager is already on page 1.
            binding.progress.visibility = View.GONE
            binding.nextButton.visibility = View.VISIBLE
            updateNextButton()
        }, 5000)
    }

    fun updateNextButton() {
        // Page 0 does not touch nextButton visibility, so the button stays hidden there until the
        // delay ends.
        when (binding.viewPager.currentItem) {
            0 -> {
                binding.agreementContainer.visibility = View.VISIBLE
                binding.nextButton.setText(R.string.walkthrough_start_button)
            }

            1 -> { // ThemeSettingFragment
                binding.agreementContainer.visibility = View.GONE
                binding.nextButton.visibility = View.GONE
            }

            2 -> { // SecondWalkthroughFragment
                binding.agreementContainer.visibility = View.GONE
                binding.nextButton.visibility = View.VISIBLE
                binding.nextButton.setText(R.string.walkthrough_second_button)
            }

            3 -> {
                binding.agreementContainer.visibility = View.GONE
                binding.nextButton.visibility = View.VISIBLE
                binding.nextButton.setText(R.string.walkthrough_select_favorite_button)
            }
        }
    }

    fun goToNextPage() {
        // Pages 0 and 2 advance only in the success callback of a network call, while pages 1 and
        // 3 act at once.
        when (binding.viewPager.currentItem) {
            0 -> { // WalkthroughStartFragment
                loginGuest2()
            }

            1 -> { // ThemeSettingFragment
                goToFavoritePage()
            }

            2 -> { // SecondWalkthroughFragment
                loadFavoriteSettings()
            }

            3 -> { // SportSelectFragment
                completeSelection()
            }
        }
    }

    /**
     * The call sends the token and ignores both the response and any failure.
     */
    fun updatePushToken(token: String) {
        RetrofitFactory.instance().create(DeviceService::class.java)
            .updateToken(token)
            .with()
            .on({

            }, {

            })
    }

    /**
     * Returns the top of the visible window frame, which serves as the status bar offset for the
     * footer.
     */
    fun getStatusBarHeight(): Int {
        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)
        return rect.top
    }

    fun loadFavoriteSettings() {
        RetrofitFactory.instance().create(FavoriteService::class.java)
            .favoriteSettings()
            .with(this)
            .on({
                // The model is updated before the pager moves to page 3, and a failure leaves the
                // pager on page 2.
                model.setFavoriteSettings(it)

                AnalyticsTracker().track(AnalyticsEvent.action_registration_done_second)
                binding.viewPager.setCurrentItem(3)
                updateNextButton()
            }, {

            })
    }

    fun goToFavoritePage() {
        binding.viewPager.setCurrentItem(2)
        updateNextButton()
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, including each return from the terms and privacy web views.
        AnalyticsTracker().track(AnalyticsEvent.screen_workthourgh)
    }

    /**
     * The page order here must match the position branches in updateNextButton and goToNextPage.
     */
    inner class WalkthroughPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        override fun getCount(): Int {
            return 4
        }

        override fun getItem(position: Int) = when (position) {
            0 -> WalkthroughStartFragment.create()
            // The theme page receives the activity's binding.
            1 -> ThemeSettingFragment.create(binding)
            2 -> SecondWalkthroughFragment.create()
            3 -> SportSelectFragment.create()
            else -> Fragment()
        }
    }
}
