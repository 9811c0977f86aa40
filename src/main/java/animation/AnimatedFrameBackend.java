/*
 * Draws animation frames for a Fresco animation backend. drawFrame calls renderFrame, which tries
 * four bitmap sources in order until one draws onto the canvas: the cached frame, a reusable
 * bitmap rendered into, a newly created bitmap rendered into, and the cache's fallback frame.
 * After each draw attempt, the preparation strategy is asked to prepare further frames. The frame
 * size comes from the renderer's intrinsic size, or from the bounds when that size is -1, and it
 * is recomputed whenever the bounds change. Every bitmap is drawn with the shared Paint, which
 * carries the alpha and color filter, and inactivity clears the frame cache.
 */
package animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.facebook.fresco.animation.backend.AnimationBackend;
import com.facebook.fresco.animation.backend.AnimationInformation;
import com.facebook.fresco.animation.backend.AnimationBackendDelegateWithInactivityCheck;
import com.facebook.fresco.animation.bitmap.BitmapFrameCache;
import com.facebook.fresco.animation.bitmap.BitmapFrameRenderer;

import com.facebook.common.logging.FLog;

import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;

import com.facebook.fresco.animation.bitmap.preparation.BitmapFramePreparationStrategy;
import com.facebook.fresco.animation.bitmap.preparation.BitmapFramePreparer;

import com.facebook.common.references.CloseableReference;

public class AnimatedFrameBackend implements AnimationBackend, AnimationBackendDelegateWithInactivityCheck.InactivityListener {
  private final PlatformBitmapFactory animationInfo;
  private final BitmapFrameCache frameCache;
  private final AnimationInformation backend;
  private final BitmapFrameRenderer frameScheduler;
  private final Paint paint;
  private int frameWidth;
  private int frameHeight;
  private Rect bounds;
  private final BitmapFramePreparationStrategy animationListener;
  private final BitmapFramePreparer callbackContext;
  private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
  private FrameListener listener;
  private static final Class<?> TAG = AnimatedFrameBackend.class;

  public AnimatedFrameBackend(PlatformBitmapFactory animationInfo, BitmapFrameCache frameCache, AnimationInformation backend, BitmapFrameRenderer frameScheduler, BitmapFramePreparationStrategy animationListener, BitmapFramePreparer callbackContext) {
    this.animationInfo = animationInfo;
    this.frameCache = frameCache;
    this.backend = backend;
    this.frameScheduler = frameScheduler;
    this.animationListener = animationListener;
    this.callbackContext = callbackContext;
    this.paint = new Paint(6);
    // The bounds are still null here, so the size is the renderer's intrinsic size, or -1 where
    // the renderer reports -1.
    this.initFrameSize();
  }

  @Override
  public void setBounds(Rect bounds) {
    this.bounds = bounds;
    // The renderer gets the new bounds before the size is recomputed, because initFrameSize reads
    // the renderer's intrinsic size first and only falls back to these bounds.
    this.frameScheduler.setBounds(bounds);
    this.initFrameSize();
  }

  @Override
  public boolean drawFrame(Drawable parent, Canvas canvas, int frameNumber) {

    if(this.listener != null){
      listener.onFrameStart(this,frameNumber);
    }

    // Mode 0 starts the chain at the cached frame, and renderFrame itself moves on to the later
    // sources.
    boolean bl = this.renderFrame(canvas,frameNumber,0);

    if(!bl && this.listener != null){
      this.listener.onFrameDropped(this, frameNumber);
    }

    // Frame preparation runs whether or not the frame was drawn, so a dropped frame still triggers
    // work for upcoming frames.
    if(this.animationListener != null && this.callbackContext != null){
      this.animationListener.prepareFrames(callbackContext, frameCache, this, frameNumber);
    }
    return bl;
  }

  // 依次尝试：缓存帧 -> 可复用位图 -> 新建位图 -> 最近的缓存帧
  private boolean renderFrame(Canvas canvas, int frameNumber, int mode){

    // The modes are 0 for the cached frame, 1 for a reused bitmap, 2 for a new bitmap and 3 for
    // the fallback frame. nextMode is the mode to try when this one fails, and -1 ends the chain,
    // so a call makes at most four attempts.
    boolean success = false;
    int nextMode = 0;
    CloseableReference<Bitmap> bitmapRef = null;
    try {

      switch (mode) {
        case 0: {
          nextMode = 1;
          bitmapRef = this.frameCache.getCachedFrame(frameNumber);
          success = this.drawBitmapFrame(frameNumber, bitmapRef, canvas, 0);
          break;
        }
        case 1: {
          nextMode = 2;
          bitmapRef = this.frameCache.getBitmapToReuseForFrame(frameNumber, frameWidth, frameHeight);

          // A reused bitmap counts only if the renderer fills it with this frame's content and it
          // then draws. tryCacheFrame closes the reference when rendering fails.
          if (tryCacheFrame(frameNumber, bitmapRef) && this.drawBitmapFrame(frameNumber, bitmapRef, canvas, 1)) {
            success = true;
          }
        }
          break;
        case 2: {
          nextMode = 3;
          try {
            // The new bitmap uses the current frameWidth and frameHeight, which can be -1 when
            // neither an intrinsic size nor bounds are known.
            bitmapRef = this.animationInfo.createBitmap(frameWidth, frameHeight, bitmapConfig);
          } catch (RuntimeException e) {
            FLog.w(TAG, "Failed to create frame bitmap", e);
            // A failed allocation ends the whole call with false, so mode 3 is not tried. The
            // finally block still runs, with bitmapRef still null.
            return false;
          }
          if (tryCacheFrame(frameNumber, bitmapRef) && this.drawBitmapFrame(frameNumber, bitmapRef, canvas, 2)) {
            success = true;
          }
        }
          break;
        case 3: {
          nextMode = -1;
          bitmapRef = this.frameCache.getFallbackFrame(frameNumber);
          success = this.drawBitmapFrame(frameNumber, bitmapRef, canvas, 3);
        }
          break;
        default:
          return false;
      }

    }
    finally {
      // Each attempt's reference is released before the next mode is tried, so at most one bitmap
      // reference is held at any time.
      CloseableReference.closeSafely(bitmapRef);
    }
    // Example: a cache miss in mode 0 recurses into mode 1. If no reusable bitmap is valid, mode 2
    // follows. If that also fails to render, mode 3 draws the fallback frame or returns false.
    if (!success && nextMode != -1) {
      return this.renderFrame(canvas, frameNumber, nextMode);
    }
    return success;

  }


  /**
   * Returns false for an invalid reference without touching the renderer. Otherwise the renderer
   * draws frame frameNumber into the bitmap, and the result is true only if that rendering
   * succeeded.
   */
  private boolean tryCacheFrame(int frameNumber, CloseableReference<Bitmap> bitmapRef) {
    if (!CloseableReference.isValid(bitmapRef)) {
      return false;
    }

    boolean cached = this.frameScheduler.renderFrame(frameNumber, bitmapRef.get());

    if (!cached) {
      CloseableReference.closeSafely(bitmapRef);
    }
    return cached;
  }

  @Override
  public int getFrameCount() {
    return this.backend.getFrameCount();
  }

  /**
   * Draws the bitmap at the origin at its own size when no bounds are set, and scales it into the
   * bounds when they are. Returns false only when the reference is invalid.
   */
  private boolean drawBitmapFrame(int frameNumber, CloseableReference<Bitmap> image, Canvas canvas, int frameType) {
    if (!CloseableReference.isValid(image)) {
      return false;
    }

    if (this.bounds == null) {
      canvas.drawBitmap(image.get(), 0.0f, 0.0f, paint);
    } else {
      canvas.drawBitmap(image.get(), null, bounds, paint);
    }

    // Fallback frames (type 3) come from the cache itself, so they are not reported back to it as
    // rendered frames.
    if (frameType != 3) {
      this.frameCache.onFrameRendered(frameNumber, image, frameType);
    }
    if (this.listener != null) {
      this.listener.onFrameDrawn(this, frameNumber, frameType);
    }
    return true;
  }

  @Override
  public int getLoopCount() {
    return this.backend.getLoopCount();
  }

  /**
   * -1 from the renderer means it has no intrinsic size. Example: with an intrinsic width of -1
   * and bounds of 200x100, frameWidth becomes 200. With no bounds it stays -1.
   */
  private void initFrameSize() {
    this.frameWidth = frameScheduler.getIntrinsicWidth();
    if (this.frameWidth == -1) {
      this.frameWidth = (null == bounds) ? -1 : this.bounds.width();
    }
    this.frameHeight = frameScheduler.getIntrinsicHeight();
    if (this.frameHeight == -1) {
      this.frameHeight = (null == bounds) ? -1 : this.bounds.height();
    }
  }

  @Override
  public int getIntrinsicHeight() {
    return this.frameHeight;
  }

  @Override
  public void clear() {
    this.frameCache.clear();
  }

  @Override
  public int getIntrinsicWidth() {
    return this.frameWidth;
  }

  /**
   * Called by the inactivity-check delegate, and it releases every cached frame through clear.
   */
  @Override
  public void onInactive() {
    this.clear();
  }

  @Override
  public int getSizeInBytes() {
    return this.frameCache.getSizeInBytes();
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    this.paint.setColorFilter(colorFilter);
  }

  @Override
  public int getFrameDurationMs(int frameNumber) {
    return this.backend.getFrameDurationMs(frameNumber);
  }

  @Override
  public void setAlpha(int alpha) {
    this.paint.setAlpha(alpha);
  }

  /**
   * The frameType passed to onFrameDrawn is the render mode that produced the frame, from 0 to 3.
   */
  public interface FrameListener {
    void onFrameStart(AnimatedFrameBackend frame, int frameNumber);

    void onFrameDrawn(AnimatedFrameBackend frame, int frameNumber, int frameType);

    void onFrameDropped(AnimatedFrameBackend frame, int frameNumber);
  }
}
