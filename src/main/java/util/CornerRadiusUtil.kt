package util

import android.view.View
import app.ui2.RoundOutlineProvider

/** Binding adapter of the generated bindings: rounds a view's corners by [radius] pixels. */
object CornerRadiusUtil {
    @JvmStatic
    fun setCornerRadius(view: View, radius: Float) {
        view.outlineProvider = RoundOutlineProvider(radius)
        view.clipToOutline = true
    }
}
