/*
 * Runs AnimatedFrameBackend under Robolectric so that real Bitmaps exist. The collaborators are
 * stubs: a factory that allocates bitmaps, a frame cache that never holds a frame, a renderer that
 * reports success, and a three-frame animation of 100 ms frames. Each stub and the preparer lambda
 * append to events, so the final assertion checks what a cache miss leads to and in which order.
 */
package animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.facebook.common.references.CloseableReference;
import com.facebook.fresco.animation.backend.AnimationInformation;
import com.facebook.fresco.animation.bitmap.BitmapFrameCache;
import com.facebook.fresco.animation.bitmap.BitmapFrameRenderer;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnimatedFrameBackendTest {
    /**
     * Shared log of calls from the stubs and lambdas, kept in call order.
     */
    final List<String> events = new ArrayList<>();

    @Test
    public void drawsANewBitmapOnACacheMissAndCachesIt() {
        PlatformBitmapFactory bitmaps = new PlatformBitmapFactory() {
            @Override public CloseableReference<Bitmap> createBitmapInternal(int w, int h, Bitmap.Config c) {
                return CloseableReference.of(Bitmap.createBitmap(w, h, c), SimpleBitmapReleaser.getInstance());
            }
        };
        // Every lookup returns null and contains is false, so drawFrame gets no cached, fallback
        // or reusable bitmap from the cache.
        BitmapFrameCache cache = new BitmapFrameCache() {
            @Override public CloseableReference<Bitmap> getCachedFrame(int i) { return null; }
            @Override public CloseableReference<Bitmap> getFallbackFrame(int i) { return null; }
            @Override public CloseableReference<Bitmap> getBitmapToReuseForFrame(int i, int w, int h) { return null; }
            @Override public boolean contains(int i) { return false; }
            @Override public int getSizeInBytes() { return 0; }
            @Override public void clear() { }
            @Override public void onFrameRendered(int i, CloseableReference<Bitmap> ref, int type) { events.add("cached " + i + " type " + type); }
            @Override public void onFramePrepared(int i, CloseableReference<Bitmap> ref, int type) { }
            @Override public void setFrameCacheListener(FrameCacheListener listener) { }
        };
        BitmapFrameRenderer renderer = new BitmapFrameRenderer() {
            @Override public boolean renderFrame(int i, Bitmap bitmap) { events.add("rendered " + i + " " + bitmap.getWidth() + "x" + bitmap.getHeight()); return true; }
            @Override public void setBounds(Rect bounds) { }
            // The renderer reports no intrinsic size, yet the width of 20 asserted below matches
            // the bounds given to the backend.
            @Override public int getIntrinsicWidth() { return -1; }
            @Override public int getIntrinsicHeight() { return -1; }
        };
        AnimationInformation info = new AnimationInformation() {
            @Override public int getFrameCount() { return 3; }
            @Override public int getFrameDurationMs(int i) { return 100; }
            @Override public int getLoopCount() { return 0; }
        };
        // The preparer lambda records the frame number it is called with; the last lambda answers
        // true every time.
        AnimatedFrameBackend backend = new AnimatedFrameBackend(bitmaps, cache, info, renderer,
                (preparer, frameCache, animation, n) -> events.add("prepare after " + n), (frameCache, animation, n) -> true);

        // These 20x10 bounds size the new bitmap, as the rendered entry in events shows.
        backend.setBounds(new Rect(0, 0, 20, 10));
        assertEquals(20, backend.getIntrinsicWidth());
        assertEquals(3, backend.getFrameCount());
        assertTrue(backend.drawFrame(null, new Canvas(Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888)), 1));
        // Expected for frame 1: it is rendered into a fresh 20x10 bitmap, passed to
        // onFrameRendered with type 2, and then preparation is triggered with 1.
        assertEquals("[rendered 1 20x10, cached 1 type 2, prepare after 1]", events.toString());
    }
}
