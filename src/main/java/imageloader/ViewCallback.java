/*
 * Receives load results for an ImageLoadingView. On success it posts a SetBitmapTask to the view's
 * UI handler, and errors are ignored.
 */
package imageloader;

import android.graphics.Bitmap;

import error.AudioError;

final class ViewCallback
  implements ImageLoader.LoadCallback {
    final ImageLoadingView view;

    ViewCallback(ImageLoadingView view) {
        this.view = view;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        view.uiHandler.post(new SetBitmapTask(this, bitmap));
    }

    /**
     * On an error nothing is posted, so the view keeps whatever image it had, if any.
     */
    @Override
    public final void onError(AudioError error) {
    }
}
