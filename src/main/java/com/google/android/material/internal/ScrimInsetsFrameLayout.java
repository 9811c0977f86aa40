/*
 * Paints one drawable over the window areas taken up by system window insets. A window insets
 * listener records the insets into insets, calls the onInsetsChanged hook, and turns drawing on
 * only when there are insets and a drawable; it then consumes the insets. draw fills the top,
 * bottom, left and right bands with the drawable, and the attach and detach callbacks link the
 * drawable's callback to this view only while it is in a window.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import resources.StyleAttrs;
import resources.StyleableAttrs;
import viewcompat.OnApplyWindowInsetsListener;
import viewcompat.ViewCompat;
import viewcompat.WindowInsetsCompat;

public class ScrimInsetsFrameLayout extends FrameLayout {
   /**
    * Drawable painted into each inset band, read from the style's drawable attribute; it is null
    * when that attribute is unset, and then nothing is painted.
    */
   Drawable statusBarBackground;
   /**
    * Last system window insets in pixels; null until the first insets dispatch, and draw skips
    * painting while it is null.
    */
   Rect insets;
   /**
    * Scratch rectangle reused for all four bands, so draw allocates nothing per frame.
    */
   private Rect tempRect;

   public ScrimInsetsFrameLayout(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public ScrimInsetsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.tempRect = new Rect();
      TypedArray array = ThemeEnforcement.obtainStyledAttributes(context, attrs, StyleableAttrs.ScrimInsetsFrameLayout, defStyleAttr, StyleAttrs.ScrimInsetsFrameLayoutStyle);
      this.statusBarBackground = array.getDrawable(StyleableAttrs.ScrimInsetsFrameLayout_drawable);
      array.recycle();
      // Drawing stays off until the insets listener finds insets to cover, so a layout with
      // nothing to paint is not drawn.
      this.setWillNotDraw(true);
      ViewCompat.setOnApplyWindowInsetsListener(this, new OnApplyWindowInsetsListener() {
         @Override
         public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
            if(ScrimInsetsFrameLayout.this.insets == null) {
               ScrimInsetsFrameLayout.this.insets = new Rect();
            }

            // The Rect is created once and overwritten on each dispatch, so it always holds the
            // latest insets.
            ScrimInsetsFrameLayout.this.insets.set(windowInsets.getSystemWindowInsetLeft(), windowInsets.getSystemWindowInsetTop(), windowInsets.getSystemWindowInsetRight(), windowInsets.getSystemWindowInsetBottom());
            ScrimInsetsFrameLayout.this.onInsetsChanged(windowInsets);
            ScrimInsetsFrameLayout layout = ScrimInsetsFrameLayout.this;
            // Only draw when there are insets to cover and a drawable to cover them with
            boolean willNotDraw;
            if(!windowInsets.hasSystemWindowInsets() || layout.statusBarBackground == null) {
               willNotDraw = true;
            } else {
               willNotDraw = false;
            }

            layout.setWillNotDraw(willNotDraw);
            // Redraws on the next animation frame so the bands match the new insets.
            ViewCompat.postInvalidateOnAnimation(ScrimInsetsFrameLayout.this);
            // Consuming the system window insets stops them from being passed on to the children.
            return windowInsets.consumeSystemWindowInsets();
         }
      });
   }

   @Override
   public void draw(Canvas canvas) {
      super.draw(canvas);
      int width = this.getWidth();
      int height = this.getHeight();
      // Both are needed: the insets come from the listener and the drawable from the style; if
      // either is missing, only the children are drawn.
      if(this.insets != null && this.statusBarBackground != null) {
         int saveCount = canvas.save();
         // Cancels the scroll offset so the bands stay at the window edges while the content is
         // scrolled.
         canvas.translate((float)this.getScrollX(), (float)this.getScrollY());
         // Top, bottom, left and right inset areas
         this.tempRect.set(0, 0, width, this.insets.top);
         this.statusBarBackground.setBounds(this.tempRect);
         this.statusBarBackground.draw(canvas);
         // Bottom band: with a height of 1920 and a bottom inset of 126, it covers y 1794 to 1920
         // across the full width.
         this.tempRect.set(0, height - this.insets.bottom, width, height);
         this.statusBarBackground.setBounds(this.tempRect);
         this.statusBarBackground.draw(canvas);
         Rect leftRect = this.tempRect;
         Rect leftInsets = this.insets;
         // Side bands run only between the top and bottom bands, so corners are not painted twice;
         // with top 63, bottom 126, height 1920 and left 0 this is (0,63,0,1794), an empty
         // rectangle.
         leftRect.set(0, leftInsets.top, leftInsets.left, height - leftInsets.bottom);
         this.statusBarBackground.setBounds(this.tempRect);
         this.statusBarBackground.draw(canvas);
         Rect rightRect = this.tempRect;
         Rect rightInsets = this.insets;
         rightRect.set(width - rightInsets.right, rightInsets.top, width, height - rightInsets.bottom);
         this.statusBarBackground.setBounds(this.tempRect);
         this.statusBarBackground.draw(canvas);
         // Restores the canvas state saved before the translation, so the caller's canvas is left
         // unchanged.
         canvas.restoreToCount(saveCount);
      }

   }

   @Override
   protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      if(this.statusBarBackground != null) {
         // Registering this view as the callback lets the drawable request redraws of it; the
         // callback is cleared on detach so the drawable holds no reference to a detached view.
         this.statusBarBackground.setCallback(this);
      }

   }

   @Override
   protected void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      if(this.statusBarBackground != null) {
         this.statusBarBackground.setCallback(null);
      }

   }

   /**
    * Hook run on every insets dispatch after insets is updated and before the draw flag is set; it
    * is empty here so subclasses can react to new insets.
    */
   protected void onInsetsChanged(WindowInsetsCompat insets) {
   }
}
