/*
 * Stretches a Fresco image view to the full display width, ignoring the width it is offered. The
 * height keeps the drawable's aspect ratio.
 */
package com.taltebex.widget

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.WindowManager
import com.facebook.drawee.view.SimpleDraweeView

class FitScreenWidthImageView : SimpleDraweeView {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val d = drawable
        if (d != null) {
            val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            val size = Point()
            display.getSize(size)
            val width = size.x
            val iw = d.intrinsicWidth
            // Without a positive intrinsic width the ratio can't be formed, so normal measuring is
            // used. A 1080-wide display with a 400x300 drawable gives 1080x810.
            return if (iw > 0) {
                setMeasuredDimension(width, width * d.intrinsicHeight / iw)
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

}
