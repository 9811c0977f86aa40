/*
 * Adds the same fixed top, right, bottom and left spacing around every RecyclerView item, whatever
 * its position.
 */
package app.ui2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val top: Int,
    private val right: Int,
    private val bottom: Int,
    private val left: Int) : RecyclerView.ItemDecoration() {

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    with(outRect) {
      // The labels pick the constructor values, because inside with(outRect) a plain top means the
      // Rect field.
      this.top = this@SpacingItemDecoration.top
      this.left = this@SpacingItemDecoration.left
      this.right = this@SpacingItemDecoration.right
      this.bottom = this@SpacingItemDecoration.bottom
    }
  }
}
