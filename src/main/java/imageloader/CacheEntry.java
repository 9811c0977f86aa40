/*
 * Represents one cache file, identified by its key and persistence flag. Its ready flag is set
 * once a completion marker file has been written for it. Listeners added through addListener are
 * served by dispatchPending, which loads the file bytes on the handler thread and hands them to
 * every waiting listener. That happens at once when the entry is already ready, or after download
 * writes the marker. The entry also provides the file's size, path, write stream, and one shared
 * BitmapRequest; ready, listeners and loader are guarded by lock.
 */
package imageloader;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.storage.CacheKeys;
import app.storage.CacheOperator;
import app.storage.FileDirectory;
import app.storage.FileWriter;
import app.storage.LoadedData;

import result.Outcome;
import result.Result;

import error.AudioError;

public final class CacheEntry
{

  public interface CompletionListener
  {
    void onComplete();

    void onFailure(AudioError error);
  }

    public final CacheOperator storage;

    public final String cacheKey;

    final boolean isPersistent;

    /**
     * Public and written under lock by download. isReady reads it under the same lock.
     */
    public boolean ready;

    public final Handler handler;

    public final Object lock = new Object();
  /**
   * Replaced with a new list each time dispatchPending takes the waiting listeners.
   */
  List<EntryListener> listeners;
  private BitmapRequest loader;

  public CacheEntry(Handler handler, CacheOperator storage, String cacheKey, boolean isPersistent, boolean ready)
  {
    this.handler = handler;
    this.storage = storage;
    this.cacheKey = cacheKey;
    this.isPersistent = isPersistent;
    this.ready = ready;
    this.listeners = new ArrayList();
    this.loader = null;
  }

  /**
   * Creates at most one loader per entry. The url and handler from the first call are kept, and
   * later arguments are ignored.
   */
  final BitmapRequest getLoader(String url, Handler handler)
  {
    synchronized (this.lock)
    {
      if (this.loader == null)
        this.loader = new BitmapRequest(this, url, handler);

      return this.loader;
    }
  }

  public final void addListener(EntryListener listener)
  {
    boolean IsReady = false;
    synchronized (this.lock)
    {
      this.listeners.add(listener);
      IsReady = this.ready;
    }

    // Until the entry is ready, the listener stays queued and download dispatches it later.
    if (IsReady)
      dispatchPending();
  }

  public final boolean isReady()
  {
    synchronized (this.lock)
    {
      return this.ready;
    }
  }

  /**
   * A missing file counts as size 0. A failure of the existence check is returned as its error.
   */
  public final Result<Integer> getFileSize()
  {

      Result<Boolean> existResult = this.storage.entryExists(this.cacheKey);
      boolean bl;
      if ((!(existResult.success)))
        return Result.failure(existResult.error);
      bl = existResult.value;
      if (!bl)
      return Result.success(0);
      return this.storage.entrySize(this.cacheKey);

  }

  public final Result<FileWriter> openStream(int size, FileWriter.WriteErrorListener writeErrorListener)
  {
    // The stream writes to the file named by cacheKey in the storage directory, and write errors
    // are reported through the handler.
    FileDirectory directory = this.storage.storage.directory;
    return FileWriter.open(directory.resolveFile(this.cacheKey), size, this.handler, writeErrorListener, directory.reporter);
  }

  public final String getPath()
  {
    return this.storage.entryPath(this.cacheKey);
  }

  // 写入完成标记文件，之后把等待中的监听器交给 dispatchPending 处理
  public final void download(final CompletionListener listener)
  {
    // The marker is an empty file under the completion-marker key. If saving it fails, ready stays
    // false and the queued listeners keep waiting.
    this.handler.post(new Runnable()
    {
      @Override
      public final void run()
      {
        Outcome voidResult = CacheEntry.this.storage.storage.directory.saveData(CacheKeys.completionMarker(CacheEntry.this.cacheKey), new byte[0]);
        if (!voidResult.success)
        {
          listener.onFailure(voidResult.error);
          return;
        }
        boolean hasPend = false;
        synchronized (CacheEntry.this.lock)
        {
          CacheEntry.this.ready = true;
          hasPend = !CacheEntry.this.listeners.isEmpty();
        }

        // dispatchPending only posts its work, so listeners receive data after onComplete has
        // returned.
        listener.onComplete();

        if (hasPend){
          CacheEntry.this.dispatchPending();
        }
      }
    });
  }

  @Override
  public final boolean equals(Object o)
  {
    if (this == o)
      return true;

    if ((o == null) || (getClass() != o.getClass()))
      return false;

    CacheEntry entry = (CacheEntry)o;

    // Two entries are equal when they share a cache key and persistence flag, whatever their ready
    // state or listeners. hashCode combines the same two fields.
    return this.isPersistent == entry.isPersistent
        && (this.cacheKey == null ? entry.cacheKey == null : this.cacheKey.equals(entry.cacheKey));
  }

  @Override
  public final int hashCode()
  {
    return this.cacheKey.hashCode() * 31 + (this.isPersistent ? 1 : 0);
  }

  /**
   * Both addListener and download may post this dispatch, so the empty check makes a second run
   * return early. One file load is shared by every listener taken in the same pass, and on failure
   * each listener gets the same error.
   */
  final void dispatchPending()
  {
    this.handler.post(new Runnable()
    {
      @Override
      public final void run()
      {
        List pending;
        synchronized (CacheEntry.this.lock)
        {
          pending = CacheEntry.this.listeners;
          if (pending.isEmpty())
            return;

          CacheEntry.this.listeners = new ArrayList();
        }

        Result result = CacheEntry.this.storage.storage.directory.loadData(CacheEntry.this.cacheKey);
        if (!result.success)
        {
          Iterator iterator = pending.iterator();
          while (iterator.hasNext())
          {
            CacheEntry.EntryListener entryListener = (CacheEntry.EntryListener)iterator.next();
            entryListener.onError(result.error);
          }

          return;
        }

        Iterator iterator = pending.iterator();
        while (iterator.hasNext())
        {
          CacheEntry.EntryListener entryListener = (CacheEntry.EntryListener)iterator.next();
          entryListener.onSuccess((LoadedData)result.value);
        }
      }
    });
  }

  public static abstract interface EntryListener
  {
    public abstract void onSuccess(LoadedData loadedData);

    public abstract void onError(AudioError error);
  }
}
