/*
 * AsyncTask that loads one image URL into a bitmap with Glide on a background thread, then sets it
 * on an ImageView. The view is held only through a WeakReference, so the task does not keep it
 * alive. Any load failure gives null and leaves the view unchanged.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.lang.ref.WeakReference;

import com.bumptech.glide.request.FutureTarget;

public final class ImageLoadTask extends AsyncTask {
    public final WeakReference viewRef;

    public ImageLoadTask(ImageView imageView) {
        viewRef = new WeakReference<>(imageView);
    }

    @Override
    public Object doInBackground(Object[] urls) {
        // Only the first URL is used. The params must arrive as a String[]; this cast runs before
        // the try, so any other array type throws here.
        String urlStr = ((String[]) urls)[0];
        Bitmap bitmap;
        try {
            RequestManager manager = Glide.with(
                    ((ImageView) viewRef.get()).getContext()
            );
            RequestBuilder builder = manager.asBitmap().load(urlStr);
            FutureTarget future = builder.submit();
            // Blocks this background thread until Glide returns the bitmap or fails. A view
            // already collected makes get() null above, which ends in the catch.
            bitmap = (Bitmap) future.get();
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    @Override
    public void onPostExecute(Object result) {
        // Runs on the main thread. The view is looked up again because it may have been collected
        // during the load.
        if (viewRef != null && result != null) {
            ImageView imageView = (ImageView) viewRef.get();
            if (imageView != null) {
                imageView.setImageBitmap((Bitmap) result);
            }
        }
    }
}
