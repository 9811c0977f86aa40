/*
 * Clips every child to a rounded rectangle with 20 dp corners. The radius is converted to pixels
 * once, when the view is created. dispatchDraw sets up the clip around the children's drawing and
 * removes it afterwards. The view renders through a software layer.
 */
package com.taltebex.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout

class CircleButtonLayout : FrameLayout {

    private var cornerRadius: Float = 0f

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, 0)
    }

    private fun init(context: Context, attrs: AttributeSet, defStyleAttr: Int) {
        val displayMetrics = context.resources.displayMetrics
        // On a screen with density 2.0, 20 dp becomes 40 px.
        cornerRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            defaultRadius,
            displayMetrics
        )
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The saved count lets the clip be dropped after the children draw, so it never reaches
        // later drawing.
        val count = canvas.save()

        // Creating round Rect path
        val path = Path()
        val rect = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)

        canvas.clipPath(path, Region.Op.INTERSECT)
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(count)
    }

    companion object {
        private const val defaultRadius = 20f
    }

}
