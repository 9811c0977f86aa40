/*
 * Declares a bitmap cache keyed by frame index: it stores and reads frames as CloseableReferences
 * tagged with a type, checks whether a frame is present, looks up fallback and nearest frames, and
 * clears everything, with a listener for caching and eviction events.
 */
package animation;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;

public interface FrameCache {

  public void putFrame(int i, CloseableReference<Bitmap> bitmapRef, int type);

  public boolean hasFrame(int i);

  public CloseableReference<Bitmap> getFrame(int i);

  public CloseableReference<Bitmap> getFallbackFrame(int i, int width, int height);

  public CloseableReference<Bitmap> getNearestFrame(int i);

  public void storeFrame(int i, CloseableReference<Bitmap> bitmapRef, int type);

  public void clear();

  public interface CacheListener {

    void onFrameEvicted(FrameCache frameCache, int i);

    void onFrameCached(FrameCache frameCache, int i);
  }

}
