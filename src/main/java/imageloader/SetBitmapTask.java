/*
 * Sets a decoded bitmap on the view that belongs to its ViewCallback. It is posted to the view's
 * handler, so setImageBitmap runs on that handler's thread.
 */
package imageloader;

import android.graphics.Bitmap;

final class SetBitmapTask
  implements Runnable
{
  final ViewCallback viewCallback;
  final Bitmap bitmap;

  SetBitmapTask(ViewCallback viewCallback, Bitmap bitmap)
  {
    this.viewCallback = viewCallback;
    this.bitmap = bitmap;
  }

  @Override
  public final void run()
  {
    viewCallback.view.setImageBitmap(this.bitmap);
  }
}
