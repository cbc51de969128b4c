/*
 * Decodes an image byte array into a bitmap sized for an ImageView and stores it in result[0] for
 * the caller to read. It decodes only the bounds first, lets BitmapUtils pick a sample size from
 * the view's current width and height, then decodes the pixels and passes the bitmap through
 * BitmapUtils.transformBitmap with targetSize.
 */
package ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import helpers.BitmapUtils;

public final class BitmapDecodeTask implements Runnable {
    public final byte[] data;
    public final ImageView imageView;
    public final Bitmap[] result;
    public final int targetSize;

    public BitmapDecodeTask(byte[] data, ImageView imageView, Bitmap[] result, int targetSize) {
        this.data = data;
        this.imageView = imageView;
        this.result = result;
        this.targetSize = targetSize;
    }

    @Override
    public final void run() {
        byte[] bytes = this.data;
        ImageView imageView = this.imageView;
        Bitmap[] result = this.result;
        int targetSize = this.targetSize;
        try {
            // The size is read when the task runs, and a view that has not been laid out yet
            // reports 0 for both.
            int width = imageView.getWidth();
            int height = imageView.getHeight();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this call returns no bitmap and only fills the outWidth
            // and outHeight fields of options.
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            options.inSampleSize = BitmapUtils.calculateSampleSize(options, width, height);
            options.inJustDecodeBounds = false;
            result[0] = BitmapUtils.transformBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options), targetSize);
        } catch (Exception e) {
            // On failure result[0] keeps whatever it held before, so callers must handle a slot
            // that was never set.
            e.printStackTrace();
        }
    }
}
