package media;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

/**
 * Helpers for the bill photos: open one in another app, and turn a decoded photo upright.
 */
public final class ImageUtils {
    private ImageUtils() {
    }

    /** Opens the image in whatever app views images. */
    public static void openUri(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "image/*");
        // The read grant lets the viewer open a content uri it could not otherwise read, and
        // NEW_TASK allows a context that is not an activity. With no viewer installed,
        // startActivity throws ActivityNotFoundException to the caller.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The bitmap rotated as the EXIF orientation of its file says. */
    public static Bitmap prepareBitmap(Bitmap bitmap, String path) throws java.io.IOException {
        // A missing tag reads as normal, so the bitmap comes back unchanged.
        int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int degrees;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90: degrees = 90; break;
            case ExifInterface.ORIENTATION_ROTATE_180: degrees = 180; break;
            case ExifInterface.ORIENTATION_ROTATE_270: degrees = 270; break;
            // Mirrored and transposed orientations also return the bitmap as it is.
            default: return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // For example, a 90 degree turn makes 4000x3000 into 3000x4000.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
