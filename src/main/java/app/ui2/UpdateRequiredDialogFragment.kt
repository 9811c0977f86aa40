/*
 * Shows a forced-update alert. Close ends the process, while the action opens the app's store page
 * and then ends the process as well. The fragment is built through newInstance with an empty
 * argument bundle. viewCache is cleared when the view is destroyed.
 */
package app.ui2

import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.taltebex.android.R
import kotlin.system.exitProcess

class UpdateRequiredDialogFragment : DialogFragment() {

  val viewCache = mutableMapOf<Int, View?>()

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return AlertDialog.Builder(activity)
        .setTitle(R.string.require_update_title)
        .setMessage(R.string.require_update_message)
        .setNegativeButton(R.string.close, ::exitApp)
        .setPositiveButton(R.string.require_update_action, ::openStore)
        .create()
  }

  fun clearViewCache() {
    viewCache.clear()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    clearViewCache()
  }

  // <editor-fold desc="***** Internal functions *****">

  private fun exitApp(dialog: DialogInterface, which: Int) {
    // exitProcess stops the process at once with status -1, so no further lifecycle callbacks run.
    exitProcess(-1)
  }

  private fun openStore(dialog: DialogInterface, which: Int) {
    val context = this.context
    val packageName = context.packageName
    try {
      // This tries the market: scheme first, which needs an installed app that handles it. If none
      // does, it falls back to the https store page.
      startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (e: ActivityNotFoundException) {
      // no store app installed: fall back to the web page
      startActivity(Intent(Intent.ACTION_VIEW,
          Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
    }
    // The process ends right after the store activity is started, whichever URL was used.
    exitApp(dialog, which)
  }

  // </editor-fold desc="***** Internal functions *****">

  companion object {

    fun newInstance(): UpdateRequiredDialogFragment {
      val fragment = UpdateRequiredDialogFragment()
      fragment.arguments = Bundle()
      return fragment
    }
  }
}
