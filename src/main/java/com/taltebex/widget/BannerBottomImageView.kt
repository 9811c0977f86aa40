/*
 * Sizes a Fresco image view: once a drawable is set, its height follows the given width at
 * 250/300. Without a drawable, normal measuring applies.
 */
package com.taltebex.widget

import android.content.Context
import android.util.AttributeSet
import com.facebook.drawee.view.SimpleDraweeView

class BannerBottomImageView : SimpleDraweeView {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val d = drawable
        if (d != null) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // Integer math truncates, so a width of 1000 gives a height of 833.
            super.setMeasuredDimension(width, width * 250 / 300)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

}
