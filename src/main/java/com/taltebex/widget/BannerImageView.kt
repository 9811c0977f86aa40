/*
 * Sizes a Fresco banner view: while a drawable is present, its height is the given width times
 * 100/320. Without one, normal measuring applies.
 */
package com.taltebex.widget

import android.content.Context
import android.util.AttributeSet
import com.facebook.drawee.view.SimpleDraweeView

class BannerImageView : SimpleDraweeView {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val d = drawable
        if (d != null) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // The fraction is dropped, so a width of 1080 gives a height of 337.
            super.setMeasuredDimension(width, width * 100 / 320)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

}
