/*
 * An ImageView that loads its own bitmap for one CacheUrl. loadImage builds a ViewCallback, keeps
 * it in a field and passes it to the loader. The callback then uses uiHandler to set the bitmap on
 * this view.
 */
package imageloader;

import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;

import ad.model.CacheUrl;

public final class ImageLoadingView extends ImageView {
    private final ImageLoader loader;
    private final CacheUrl request;
    private ImageLoader.LoadCallback callback;
    final Handler uiHandler;

    ImageLoadingView(Context context, ImageLoader loader, Handler handler, CacheUrl request) {
        super(context);
        this.loader = loader;
        uiHandler = handler;

        this.request = request;
    }

    final void loadImage() {
        ViewCallback callback = new ViewCallback(this);
        // The field gives the callback a strong reference that lasts as long as the view.
        this.callback = callback;
        loader.load(request, callback);
    }
}
