/*
 * Decodes the bytes of one CacheEntry into a Bitmap and sends the result to every waiting
 * LoadCallback. addCallback works in one of three ways: it answers at once from a weakly held
 * bitmap, queues behind a load already running, or queues and starts a load by registering with
 * the entry. onSuccess and onError swap out the callback list under the lock, then post each
 * callback to the handler outside the lock. The bitmap is held only weakly, so once it is
 * collected the next request loads it again.
 */
package imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import app.storage.LoadedData;

import common.ItemList;
import result.Result;

import ad.error.AudioErrorCode;
import error.AudioError;

final class BitmapRequest
  implements CacheEntry.EntryListener
{
  private final CacheEntry cacheEntry;
  private final String url;
  private final Handler handler;
  private final Object lock;
  /**
   * True from the moment a load is started until its success or error arrives. It keeps concurrent
   * callers from registering with the entry more than once.
   */
  private boolean isPending;
  private WeakReference<Bitmap> cachedBitmap;
  private ItemList<ImageLoader.LoadCallback> callbacks;

  BitmapRequest(CacheEntry cacheEntry, String url, Handler handler)
  {
    this.cacheEntry = cacheEntry;
    this.url = url;
    this.handler = handler;
    this.lock = new Object();
    this.isPending = false;
    this.cachedBitmap = null;
    this.callbacks = new ItemList<>();
  }

  final void addCallback(ImageLoader.LoadCallback callback)
  {
    Bitmap bitmap = null;

    synchronized (this.lock)
    {
      // A load is already in flight, so the callback only needs to wait for that load's result.
      if (this.isPending)
      {
        this.callbacks.add(callback);
        return;
      }

      if (this.cachedBitmap != null)
        bitmap = this.cachedBitmap.get();

      // Covers both a bitmap that was never loaded and one that was garbage collected. This caller
      // becomes the one that starts the load.
      if (bitmap == null)
      {
        this.callbacks.add(callback);
        this.cachedBitmap = null;
        this.isPending = true;
      }
    }

    // Delivery and entry registration happen outside the lock, so callbacks and CacheEntry code
    // never run while this lock is held.
    if (bitmap != null)
    {
      notifyCallback(callback, bitmap);
      return;
    }

    // The entry dispatches to this listener right away if its file is ready, or after download
    // marks it ready.
    this.cacheEntry.addListener(this);
  }

  @Override
  public final void onSuccess(LoadedData loadedData)
  {
    // Decoding happens on the thread that delivers the entry's data, which is the entry's handler
    // thread when dispatchPending is the caller.
    Result<Bitmap> result = decodeBitmap(loadedData);
    if (!result.success)
    {
      notifyError(result.error);
      return;
    }

    List<ImageLoader.LoadCallback> pending = null;
    synchronized (this.lock)
    {
      this.isPending = false;
      // Callers that arrive after this point find the cached bitmap instead of a pending load.
      // Replacing the list hands the old list to this thread alone.
      this.cachedBitmap = new WeakReference<>(result.value);
      pending = this.callbacks.getAll();
      this.callbacks = new ItemList<>();
    }

    Iterator<ImageLoader.LoadCallback> iterator = pending.iterator();
    while (iterator.hasNext())
    {
      ImageLoader.LoadCallback callback = iterator.next();
      notifyCallback(callback, result.value);
    }
  }

  @Override
  public final void onError(AudioError error)
  {
    notifyError(error);
  }

  private void notifyCallback(final ImageLoader.LoadCallback callback, final Bitmap bitmap)
  {
    this.handler.post(new Runnable()
    {
      @Override
      public final void run()
      {
        callback.onSuccess(bitmap);
      }
    });
  }

  private Result<Bitmap> decodeBitmap(LoadedData data)
  {
    try {
      // A null result from BitmapFactory is turned into an invalid-image error that carries the
      // URL and the byte count.
      Bitmap bitmap = BitmapFactory.decodeByteArray(data.bytes, 0, data.length);
      if (bitmap == null) {
        String str = String.format("BitmapFactory.decodeByteArray return null: URL: %s, Size: %d.", this.url, Integer.valueOf(data.length));

        AudioError error = new AudioError(AudioErrorCode.BITMAP_FACTORY_DECODE_FAIL_BYTE_ARRAY_INVALID_IMAGE, str, null);

        return Result.failure(error);
      }

      return Result.success(bitmap);
    }
    catch (OutOfMemoryError e) {
      String str = String.format("BitmapFactory.decodeByteArray raise OutOfMemoryError: URL: %s, Size: %d.", this.url, Integer.valueOf(data.length));

      AudioError error = new AudioError(AudioErrorCode.BITMAP_FACTORY_DECODE_FAIL_BYTE_ARRAY_OUT_OF_MEMORY_ERROR, str, e);

      return Result.failure(error);
    }
  }

  /**
   * Any cached bitmap is left as it is. Clearing isPending lets the next addCallback start a fresh
   * load.
   */
  private void notifyError(final AudioError error)
  {
    List<ImageLoader.LoadCallback> pending = null;
    synchronized (this.lock)
    {
      this.isPending = false;
      pending = this.callbacks.getAll();
      this.callbacks = new ItemList<>();
    }

    Iterator<ImageLoader.LoadCallback> iterator = pending.iterator();
    while (iterator.hasNext())
    {
      final ImageLoader.LoadCallback callback = iterator.next();
      this.handler.post(new Runnable()
      {
        @Override
        public final void run()
        {
          callback.onError(error);
        }
      });
    }
  }
}
