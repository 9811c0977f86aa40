/*
 * Both touch hooks return false, so the pager never intercepts or consumes touches. Swiping never
 * changes pages; only code can.
 */
package com.taltebex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NoScrollViewPager : ViewPager {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false

    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return false
    }
}
