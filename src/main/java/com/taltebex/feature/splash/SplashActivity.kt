/*
 * Acts as the launch screen. It sends the app version to Repro, sets up the push repository and
 * calls the appLaunch API. On success it stores calendar themes, banners, ads and watchlist games
 * locally, then either shows an update-required dialog or routes to the calendar or walkthrough
 * screen, depending on whether the tutorial is completed. A maintenance-mode API error shows a
 * dialog and the splash stays open. The preview-image and token-upload requests use private
 * callback objects whose bodies are empty.
 */
package com.taltebex.feature.splash

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.ui.BadgeUpdater
import com.google.firebase.iid.FirebaseInstanceId
import com.taltebex.android.R
import com.taltebex.common.BaseActivity
import com.taltebex.entity.CalendarTheme
import com.taltebex.entity.PreviewImageUrl
import com.taltebex.feature.calendar.CalendarActivity
import com.taltebex.feature.walkthrough.WalkthroughActivity
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.on
import com.taltebex.net.response.APIError
import com.taltebex.net.response.ResultResponse
import com.taltebex.net.service.AppService
import com.taltebex.net.service.DeviceService
import com.taltebex.net.service.PreviewImageService
import com.taltebex.net.with
import com.taltebex.realm.entity.LocalAdUnit
import com.taltebex.realm.entity.LocalBanner
import com.taltebex.realm.entity.LocalCalendarTheme
import com.taltebex.realm.entity.LocalWatchlistGame
import app.databinding.ImageBaseBinding
import app.ui2.MaintenanceDialogFragment
import app.ui2.UpdateRequiredDialogFragment
import event.EventRegistry
import io.realm.Realm
import io.realm.kotlin.where
import io.repro.android.Repro
import kotlinx.coroutines.GlobalScope
import prefs.AppVersionProvider
import prefs.TutorialPreferences
import push.recommend.RecommendPushRepository
import util.UrlOpener

class SplashActivity : BaseActivity() {
  /**
   * Built lazily on first access, which is setup() in onCreate. It is given GlobalScope rather
   * than a scope bound to this activity's lifecycle.
   */
  private val viewModel: RecommendPushRepository by lazy { RecommendPushRepository(this.application, GlobalScope) }
  lateinit var binding: ImageBaseBinding

  private fun syncThemesToRealm(
    themes: List<CalendarTheme>,
    activity: SplashActivity,
    realm: Realm
  ) {
    // Runs inside the transaction that owns realm, so deletes and inserts here are committed
    // together.
    val themesRealm = realm.where<LocalCalendarTheme>().findAll()

    // Remove local themes the server no longer sends
    themesRealm.forEach { localCalendarTheme ->
      val exist = themes.filter { it.id == localCalendarTheme.id }
      if (!exist.any()) {
        localCalendarTheme.deleteFromRealm()
      }
    }

    // Insert new themes and replace outdated ones
    themes.forEach { calendarTheme ->
      val theme = realm.where<LocalCalendarTheme>().equalTo("id", calendarTheme.id).findFirst()

      // A missing row is inserted. A row with id 0 or an older updatedAt is deleted and
      // reinserted. Any other row, including one with an equal timestamp, is left untouched.
      when {
        theme == null -> realm.insert(LocalCalendarTheme.createInstance(calendarTheme))
        // The row was looked up by calendarTheme.id, so theme.id is 0 only when the server theme's
        // id is 0.
        theme.id == 0 || theme.updatedAt < calendarTheme.updated_at.toDate() -> {
          theme.deleteFromRealm()
          realm.insert(LocalCalendarTheme.createInstance(calendarTheme))
        }
      }
    }
  }

  fun navigateOnLaunch(require_update: Boolean) {
    // The dialog shows without finish(), so the splash stays under it.
    if (require_update) {
      UpdateRequiredDialogFragment.newInstance()
        .show(this.fragmentManager, "require_update")
    } else {
      if (TutorialPreferences(this).isCompleted(TutorialPreferences.TutorialType.TUTORIAL)) {

        // Runs only when a user id is present. The same number becomes the Repro user id and is
        // passed to the badge update.
        AppVersionProvider(this).getUserId()?.toInt()?.let {
          Repro.setUserID(it.toString())
          BadgeUpdater(this).updateCount(it)
        }
        // When the token is null, neither Repro registration nor the upload happens.
        FirebaseInstanceId.getInstance().token?.also {
          Repro.setPushRegistrationID(it)
          uploadPushToken(it)
        }
        UrlOpener.open(this, CalendarActivity::class.java)
        // The argument 0 for both animations switches off the transition, and finish removes the
        // splash from the back stack.
        this.overridePendingTransition(0, 0)
        this.finish()
      } else {
        UrlOpener.open(this, WalkthroughActivity::class.java)
        this.overridePendingTransition(0, 0)
        this.finish()
      }
    }
  }

  fun uploadPushToken(token: String) {
    // The success and error handlers do nothing, so the upload's outcome is not acted on.
    RetrofitFactory.instance().create(DeviceService::class.java).updateToken(token).with()
      .on(OnTokenResultSuccess, OnTokenResultError)
  }

  fun sendAppVersionProfile() {
    // Falls back to an empty version name when the package lookup fails or versionName is null.
    val versionName: String = try {
      packageManager.getPackageInfo(packageName, 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
      e.printStackTrace()
      ""
    }
    Repro.setStringUserProfile("OS", "android")
    Repro.setStringUserProfile("\u30a2\u30d7\u30ea\u306e\u30d0\u30fc\u30b8\u30e7\u30f3", versionName)
  }

  fun syncCalendarThemes(themes: List<CalendarTheme>) {
    val activity = this
    // The async transaction passes its own Realm as `it`, and syncThemesToRealm works on that
    // instance rather than on the outer realm.
    Realm.getDefaultInstance().use { realm -> realm.executeTransactionAsync { syncThemesToRealm(themes, activity, it) } }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    sendAppVersionProfile()
    viewModel.setup()

    binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_splash, null, false)
    EventRegistry.register(this) { }

    RetrofitFactory.instance().create(AppService::class.java).appLaunch().with(this)
      .on({ data ->
        syncCalendarThemes(data.calendar_themes)
        LocalBanner.sync(data.banners)
        LocalAdUnit.sync(data.ads)
        LocalWatchlistGame.sync(data.watchlist_games)

        navigateOnLaunch(data.require_update)
      }, { e ->
        if (e is APIError) {
          when (e.errorCode()) {
            APIError.ErrorCode.MAINTAINANCE_MODE -> {
              MaintenanceDialogFragment.newInstance(e.error_message)
                .show(this.fragmentManager, "maintanance")
            }
            else -> {}
          }
        }
      })

    // Runs independently of appLaunch, and both of its callbacks ignore the result.
    RetrofitFactory.instance().create(PreviewImageService::class.java)
      .fetchPreviewImageUrl(101).with(this)
      .on(OnPreviewImageSuccess, OnPreviewImageError)
  }

  /**
   * Singleton Function1 objects that are passed where `on` expects lambdas. This is the same for
   * the three objects below.
   */
  private object OnPreviewImageSuccess : Function1<PreviewImageUrl, Unit> {
    override fun invoke(preview_image_url: PreviewImageUrl) {
    }
  }

  private object OnPreviewImageError : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
    }
  }

  private object OnTokenResultSuccess : Function1<ResultResponse, Unit> {
    override fun invoke(resultResponse: ResultResponse) {
    }
  }

  private object OnTokenResultError : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
    }
  }
}
