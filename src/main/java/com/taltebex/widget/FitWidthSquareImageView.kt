/*
 * Always measures square, with both sides equal to the width spec's size, whether or not a
 * drawable is set and whatever height is offered.
 */
package com.taltebex.widget

import android.content.Context
import android.util.AttributeSet
import com.facebook.drawee.view.SimpleDraweeView

class FitWidthSquareImageView : SimpleDraweeView {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(width, width)
    }

}
