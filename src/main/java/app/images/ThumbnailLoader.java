package app.images;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Shows a reduced copy of the image file at path in imageView. The file is read at a size close
 * to the view's (or to the default thumbnail size before layout); an unreadable file leaves the
 * view unchanged.
 */
public final class ThumbnailLoader implements Runnable {
    public static final int DEFAULT_SIZE = 256;

    public final ImageView imageView;
    public final Object extra;
    public final String path;
    public final Activity activity;

    public ThumbnailLoader(ImageView imageView, Object extra, String path, Activity activity) {
        this.imageView = imageView;
        this.extra = extra;
        this.path = path;
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // Before layout both sides are 0, so DEFAULT_SIZE is used.
            int size = Math.max(imageView.getWidth(), imageView.getHeight());
            if (size <= 0) {
                size = DEFAULT_SIZE;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image size, without loading any pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            // The sample doubles while both halved sides still reach size. Example: 4000x3000 with
            // size 256 gives sample 8, a 500x375 bitmap. An unreadable file leaves sample 1.
            while (options.outWidth / (sample * 2) >= size && options.outHeight / (sample * 2) >= size) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            // A file that fails to decode leaves the view's current image in place.
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
