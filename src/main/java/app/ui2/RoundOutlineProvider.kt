/*
 * Gives a view a rounded-rectangle outline of the given radius over its full width and height, and
 * turns on clipping to it.
 */
package app.ui2

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundOutlineProvider(private val radius: Float) : ViewOutlineProvider() {

  override fun getOutline(view: View, outline: Outline) {
    with(view) {
      outline.setRoundRect(0, 0, width, height, radius)
      clipToOutline = true
    }
  }
}
