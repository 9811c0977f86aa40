/*
 * Loads ad images from the local cache and delivers them on the main thread. load finds or creates
 * the cache entry for a CacheUrl, takes that entry's single BitmapRequest and registers the
 * callback with it. The BitmapRequest posts the result through mainHandler. createImageView wraps
 * this in an ImageLoadingView that starts loading at once.
 */
package imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import ad.model.CacheUrl;

import reporting.DataSource;

import error.AudioError;

// 图片加载器，负责从本地缓存读取并解码位图
public final class ImageLoader {
    private final DataSource bitmapPool;
    // 本地文件集合
    private final CacheFileManager fileCollection;
    // 主线程 Handler，用于线程切换
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface LoadCallback {
        void onSuccess(Bitmap bitmap);

        void onError(AudioError error);
    }

    public ImageLoader(DataSource bitmapPool, CacheFileManager fileCollection) {
        this.bitmapPool = bitmapPool;
        this.fileCollection = fileCollection;
    }

    // 创建图片 ImageView
    public final ImageView createImageView(Context context, CacheUrl request) {
        ImageLoadingView view = new ImageLoadingView(
                context,
                this,
                mainHandler,
                request
        );
        // Results are posted to the main looper, so if this runs on the main thread the bitmap
        // cannot be set before the view is returned.
        view.loadImage();
        return view;
    }

    // 通用加载方法
    public final void load(CacheUrl request, LoadCallback callback) {
        // 通过文件集合获取或创建对应的缓存条目
        CacheEntry entry = fileCollection.getOrCreateEntry(request);

        // 这个 Handler 是为了将（异步线程读取完的）结果切回主线程（UI 线程）进行回调
        BitmapRequest creator = entry.getLoader(
                request.url,
                mainHandler
        );

        // 注册排队，等待异步解码处理
        creator.addCallback(callback);
    }
}
