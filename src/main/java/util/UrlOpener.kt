package util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/**
 * Starts screens by class and hands URLs (web or app scheme) to ACTION_VIEW. NEW_TASK is added
 * because callers also pass the Application context.
 */
object UrlOpener {
    fun open(context: Context, activityClass: Class<out Activity>) {
        context.startActivity(Intent(context, activityClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun open(fragment: Fragment, activityClass: Class<out Activity>) {
        fragment.startActivity(Intent(fragment.requireContext(), activityClass))
    }

    fun open(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

fun Context.open(activityClass: Class<out Activity>) = UrlOpener.open(this, activityClass)
