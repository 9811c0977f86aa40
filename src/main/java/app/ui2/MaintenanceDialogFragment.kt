/*
 * Shows a maintenance-mode alert whose text comes from the fragment arguments. It has a close
 * button and a button that opens a Twitter profile through UrlOpener. Instances must come from
 * newInstance so the message is stored in arguments. viewCache is cleared when the view is
 * destroyed.
 */
package app.ui2

import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.taltebex.android.R
import util.UrlOpener

class MaintenanceDialogFragment : DialogFragment() {

  val viewCache = mutableMapOf<Int, View?>()

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // This needs the arguments bundle set by newInstance. If the key is missing, the message is
    // null.
    val message = arguments.getString(EXTRA_MESSAGE)
    return AlertDialog.Builder(activity)
        .setTitle(R.string.maintanance_mode_title)
        .setMessage(message)
        .setNegativeButton(R.string.close, ::onCloseClicked)
        .setPositiveButton(R.string.go_to_twitter, ::openTwitter)
        .create()
  }

  // closing only dismisses the dialog
  private fun onCloseClicked(dialog: DialogInterface, which: Int) {

  }

  fun clearViewCache() {
    viewCache.clear()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    clearViewCache()
  }

  // <editor-fold desc="***** Internal functions *****">

  private fun openTwitter(dialog: DialogInterface, which: Int) {
    val context = this.context
    // This opens a fixed profile URL. The AlertDialog button dismisses the dialog by itself.
    UrlOpener.open(context, "https://twitter.com/intent/user?screen_name=example_app")
  }

  // </editor-fold desc="***** Internal functions *****">

  companion object {

    private const val EXTRA_MESSAGE = "message"

    /**
     * The message is stored under EXTRA_MESSAGE so onCreateDialog can read it back, even after the
     * framework recreates the fragment.
     */
    fun newInstance(message: String): MaintenanceDialogFragment {
      val fragment = MaintenanceDialogFragment()
      fragment.arguments = Bundle().also {
        it.putString(EXTRA_MESSAGE, message)
      }
      return fragment
    }
  }
}
