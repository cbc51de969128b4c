package helpers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

/**
 * Bitmap helpers for the camera photo: pick a decode sample size for a view, and turn the decoded
 * picture by the camera's rotation.
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /**
     * The largest power of two that keeps the decoded image at least width x height; 1 when the
     * view has no size yet.
     */
    public static int calculateSampleSize(BitmapFactory.Options options, int width, int height) {
        int sampleSize = 1;
        if (width <= 0 || height <= 0) {
            return sampleSize;
        }
        // Halving first keeps the result at or above the target. For example, 4000x3000 into
        // 1000x750 passes at 1 and 2, then stops at 4 since 500 < 1000, giving 4 (1000x750).
        int halfWidth = options.outWidth / 2;
        int halfHeight = options.outHeight / 2;
        while (halfWidth / sampleSize >= width && halfHeight / sampleSize >= height) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /** The bitmap rotated by rotation degrees; the same bitmap when there is nothing to turn. */
    public static Bitmap transformBitmap(Bitmap bitmap, int rotation) {
        // Multiples of 360, negatives included, return the same object rather than a copy.
        if (bitmap == null || rotation % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        // A 90 or 270 degree turn swaps width and height; true filters the rotated pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
