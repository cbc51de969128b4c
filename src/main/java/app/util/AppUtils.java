package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

/**
 * Static helpers shared by the screens and records. Dates are stored as epoch-millisecond text.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** True when the system is in night mode, the default for the NightModeKey preference. */
    public static boolean isNightModeByDefault(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static String formatDate(Date date) {
        return Long.toString(date.getTime());
    }

    public static Date parseDate(String text) {
        return new Date(Long.parseLong(text.trim()));
    }

    /** The stored date text as the device's date format shows it. */
    public static String formatDate(Context context, String text) {
        return android.text.format.DateFormat.getDateFormat(context).format(parseDate(text));
    }

    public static void logError(Exception e, String tag, String code) {
        Log.e(tag, code + ": " + e, e);
    }

    /** A new empty image file in the app's pictures folder. */
    public static File createImageFile(Context context, String prefix) throws IOException {
        File dir = new File(context.getFilesDir(), "images");
        dir.mkdirs();
        return File.createTempFile(prefix + "IMG_" + System.currentTimeMillis() + "_", ".jpg", dir);
    }

    public static void copyUriToFile(Context context, Uri uri, String path) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }
}
