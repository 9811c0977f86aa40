/*
 * Keeps every known CacheEntry in one of two maps, persistent or temporary, guarded by one lock.
 * It also owns the background HandlerThread whose handler is given to each entry it creates.
 * initialize rebuilds entries from the file names found on disk, marking an entry ready when its
 * completion marker file is present. Later lookups derive a key from a CacheUrl, and url.hasName
 * chooses the map. getFilePath returns a path only for entries that are ready.
 */
package imageloader;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ad.model.AdContent;
import ad.model.CacheUrl;

import app.storage.CacheKeys;
import app.storage.CacheOperator;

import result.Result;
import result.Outcome;

public final class CacheFileManager
{
  private final CacheOperator storage;
  /**
   * Persistent entries are those whose CacheUrl has a name. Both maps are read and written only
   * under lock.
   */
  private final Map<String, CacheEntry> persistentEntries = new HashMap();

  private final Map<String, CacheEntry> temporaryEntries = new HashMap();
    private final Object lock;
    public Handler handler;
    public final HandlerThread handlerThread;

  public CacheFileManager(CacheOperator storage)
  {
    this.storage = storage;
      // The thread is created and started here, and handler posts to it.
      this.handlerThread = new HandlerThread("LocalCacheFileCollection");
      this.handlerThread.start();
      // The handler is bound to this thread's looper, so every task posted by entries created here
      // runs one at a time on that thread.
      this.handler = new Handler(this.handlerThread.getLooper());
      this.lock = new Object();
  }


    // 初始化方法
    // 从文件目录中读取所有已存在的缓存文件，恢复成 CacheEntry 对象
    // 并将其放入内存集合中
    public final Outcome initialize() {
        // 存储系统：负责文件的读写、缓存管理
        CacheOperator storage = this.storage;
        // 工作线程的 Handler：用于后台任务（异步 I/O 操作）
        Handler handler = this.handler;

        // 1. 从磁盘读取所有缓存文件名
        Result<List<String>> allFiles = storage.storage.directory.listFiles();
        // initialize does its disk listing on the calling thread, not on the handler thread.
        Result<List<CacheEntry>> cacheEntries;

        // 2. 文件读取失败，返回错误
        if (!allFiles.success) {
            cacheEntries = Result.failure(allFiles.error);
        } else {
            // 3. 成功，解析文件名列表
            // (1) 原始文件列表
            List<String> originalKeys = (List)allFiles.value;
            // (2) 创建一个 HashSet，用于快速判断
            Set<String> fileSet = new HashSet();
            fileSet.addAll(originalKeys);
            // (3) 最终结果列表
            List<CacheEntry> cacheEntryList = new ArrayList();
            for (String key : originalKeys) {
                // (4) 判断是不是 “持久化文件”
                boolean isPersistent = CacheKeys.isPersistentKey(key);
                // (5) 判断是不是 “临时文件”
                boolean isTemporary = CacheKeys.isTemporaryKey(key);
                // (6) 过滤无效文件
                if (isPersistent || isTemporary) {
                    // 检查对应的完成标记文件是否存在，即缓存是否已准备好
                    boolean isReady = fileSet.contains(CacheKeys.completionMarker(key));
                    CacheEntry snapshotCacheEntry = new CacheEntry(handler, storage, key, isPersistent, isReady);
                    cacheEntryList.add(snapshotCacheEntry);
                }
            }
            // (7) 将 “缓存文件” 变成 “内存里的 Java 对象”
            cacheEntries = Result.success(cacheEntryList);
        }

        // 开始将读取到的 Java 对象统一放入内存中
        if (!cacheEntries.success) {
            return Outcome.failure(cacheEntries.error);
        } else {
            // put replaces any entry already stored under the same key, so entries created before
            // initialize, and their queued listeners, drop out of the maps.
            synchronized (this.lock) {
                Iterator<CacheEntry> itr = cacheEntries.value.iterator();

                while (true) {
                    if (!itr.hasNext()) {
                        break;
                    }

                    CacheEntry cacheEntry = (CacheEntry)itr.next();
                    if (cacheEntry.isPersistent) {
                        this.persistentEntries.put(cacheEntry.cacheKey, cacheEntry);
                    } else {
                        this.temporaryEntries.put(cacheEntry.cacheKey, cacheEntry);
                    }
                }
            }

            return Outcome.success();
        }
    }


    // 根据缓存键（key) 获取一个【持久化缓存条目/持久性 CacheEntry】
    private CacheEntry getPersistent(String key) {
        // 加锁读取，防止与写入并发
        synchronized(this.lock) {
            return (CacheEntry)this.persistentEntries.get(key);
        }
    }

    // 根据缓存键（key) 获取一个【临时缓存条目/非持久性 CacheEntry】
    private CacheEntry getTemporary(String key) {
        synchronized(this.lock) {
            return (CacheEntry)this.temporaryEntries.get(key);
        }
    }

    // 上层接口
    public final CacheEntry getEntry(CacheUrl url) {
        // Looks up an existing entry without creating one, and returns null when none is found.
        if (url == null) {
            return null;
        } else {
            // 获取缓存键
            String key = CacheKeys.keyFor(url);

            // 逻辑分流
            return url.hasName ? this.getPersistent(key) : this.getTemporary(key);
        }
    }

    // 根据广告内容返回一组缓存条目
    public final List<CacheEntry> getEntries(AdContent content) {
        // The result follows the order of content.trackers and skips null URLs. Each entry comes
        // from getOrCreateEntry, so missing entries are added to the maps.
        ArrayList entries = new ArrayList();
        List<CacheUrl> trackers = content.trackers;
        Iterator iterator = trackers.iterator();

        while(iterator.hasNext()) {
            CacheUrl url = (CacheUrl)iterator.next();
            if (url != null) entries.add(this.getOrCreateEntry(url));
        }

        return entries;
    }


    // 从持久化缓存或临时缓存中获取一个【缓存条目/CacheEntry】，没有就创建并加入 Map 中
    public final CacheEntry getOrCreateEntry(CacheUrl url) {
        String key = CacheKeys.keyFor(url);
        // Lookup and insertion happen inside one synchronized block, so concurrent callers with
        // the same URL receive the same entry object.
        synchronized(this.lock) {
            Map map = url.hasName?this.persistentEntries:this.temporaryEntries;  // 判断是持久化缓存还是临时缓存
            CacheEntry entry = (CacheEntry)map.get(key);
            if(entry == null) {
                // A new entry starts not ready and only becomes ready through its download call.
                entry = new CacheEntry(this.handler, this.storage, key, url.hasName, false);
                map.put(key, entry);
            }

            return entry;
        }
    }

    /**
     * Only the map entry is dropped; this method touches no files.
     */
    public final void removeTemporary(String key) {
        synchronized(this.lock) {
            this.temporaryEntries.remove(key);
        }
    }

    // 仅当缓存条目已准备好时返回其文件路径
    public final String getFilePath(CacheUrl url) {
        if(url == null) return null;

        CacheEntry entry = this.getEntry(url);
        // Ready means the completion marker was found at initialize time or written by download.
        if ((entry != null) && (entry.isReady())) {
            String path = entry.getPath();
            return path;
        }

        return null;
    }

    public final List<String> getTemporaryKeys() {
        synchronized(this.lock) {
            // Builds a new list under the lock, so callers can iterate it without holding the
            // lock.
            ArrayList keys = new ArrayList();
            Iterator iterator = this.temporaryEntries.values().iterator();

            while(iterator.hasNext()) {
                CacheEntry entry = (CacheEntry)iterator.next();
                keys.add(entry.cacheKey);
            }

            return keys;
        }
    }
}
