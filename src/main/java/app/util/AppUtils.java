package app.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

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
        // Only the night bits of uiMode are compared. For example, UI_MODE_NIGHT_YES with any UI
        // type set still gives true.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static String formatDate(Date date) {
        // This is the stored form: epoch milliseconds as decimal text. For example, 1000 ms after
        // the epoch becomes "1000". parseDate reverses it.
        return Long.toString(date.getTime());
    }

    public static Date parseDate(String text) {
        // Surrounding spaces are trimmed, so " 1000 " parses. Non-numeric text throws
        // NumberFormatException and null text throws NullPointerException.
        return new Date(Long.parseLong(text.trim()));
    }

    /** The stored date text as the device's date format shows it. */
    public static String formatDate(Context context, String text) {
        // Uses the device's locale date format, so the same stored text can show differently per
        // device.
        return DateFormat.getDateFormat(context).format(parseDate(text));
    }

    public static void logError(Exception e, String tag, String code) {
        // The message starts with the code. For example, code "585" logs "585: " followed by the
        // exception text.
        Log.e(tag, code + ": " + e, e);
    }

    /** A new empty image file in the app's pictures folder. */
    public static File createImageFile(Context context, String prefix) throws IOException {
        // The mkdirs result is ignored. If the folder can't be made, createTempFile throws
        // IOException.
        File dir = new File(context.getFilesDir(), "images");
        dir.mkdirs();
        // The name is the prefix, "IMG_", the current millis, "_", random digits, then ".jpg".
        // With prefix "A" that gives "AIMG_<millis>_<digits>.jpg".
        return File.createTempFile(prefix + "IMG_" + System.currentTimeMillis() + "_", ".jpg", dir);
    }

    public static void copyUriToFile(Context context, Uri uri, String path) throws IOException {
        // Both streams close even when a read or write fails. An existing file at path is
        // overwritten.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    /** Adds an action item with an icon to the options menu. */
    public static void addMenuItem(Context context, Menu menu, String title, int id, int iconRes) {
        // An item already in the menu is reused, so rebuilding the items does not stack copies.
        MenuItem item = menu.findItem(id);
        // Group 0, order 0.
        if (item == null) item = menu.add(0, id, 0, title);
        item.setIcon(androidx.core.content.ContextCompat.getDrawable(context, iconRes));
        // Goes in the action bar only when there is room, and into the overflow otherwise.
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    /**
     * Runs the check in the background (UiUpdateTask kind 0), then shows or fades the label with
     * the result (CallbackTask kind 2).
     */
    public static void pulseHint(TextView label, ads.BooleanTask check, Activity activity) {
        // The one-element array carries the check's result from the background step to the UI
        // step.
        boolean[] flag = new boolean[1];
        app.threading.TaskRunner.execute(activity, new ads.UiUpdateTask(flag, 0, check),
                new app.actions.CallbackTask(flag, label, activity, check, 2));
    }

    /** Long values the ad and consent timers keep, all in the default preferences. */
    public static long getLong(Context context, String key) {
        // A key that was never stored reads as 0.
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, 0L);
    }

    public static void putLong(Context context, String key, long value) {
        // apply writes to disk asynchronously, but a later getLong in this process already sees
        // the value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(key, value).apply();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as no network.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // This is true only for an active, connected network. It does not test whether a given
        // host is reachable.
        return info != null && info.isConnected();
    }

    /** Ads are only tried while a network is there. */
    public static boolean canShowAds(Context context) {
        return isNetworkAvailable(context);
    }

    public static Drawable getDrawable(Context context, int id) {
        return androidx.core.content.ContextCompat.getDrawable(context, id);
    }

    /** Opens a link (a store page, a channel) in whatever app handles it. */
    public static void openLink(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a non-Activity context start the viewer. With no app to handle the link,
        // startActivity throws ActivityNotFoundException.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens this app's store page so the user can rate it. */
    public static void openStorePage(Context context) {
        openLink(context, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
    }

    public static void fadeIn(ImageView imageView) {
        // Starts fully transparent, then fades to opaque over 300 ms.
        imageView.setAlpha(0.0f);
        imageView.animate().alpha(1.0f).setDuration(300L).start();
    }

    public static void setFitsSystemWindows(Window window, boolean fits) {
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, fits);
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With no focused view, the decor view's window token is used so the keyboard can
            // still be hidden.
            view = activity.getWindow().getDecorView();
        }
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Shows or hides the status bar of the activity's window. */
    public static void setStatusBarVisible(Activity activity, boolean visible) {
        if (visible) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Deletes a bill photo file; a missing file is only logged. */
    public static void deletePhoto(Context context, String path) {
        // A null path does nothing. delete returns false for a missing file as well as a failed
        // delete.
        if (path != null && !new File(path).delete()) {
            Log.d("quaveRenCodeAU", "photo not deleted: " + path);
        }
    }

    /**
     * Builds the factory's adapter (buildAdapter) off the UI thread, then on the UI thread runs its
     * start step, sets the adapter on the list and runs its stop step.
     */
    public static void loadAdapter(final Activity activity, final androidx.recyclerview.widget.RecyclerView recyclerView, final ads.RunnableFactory factory) {
        final Object[] adapter = new Object[1];
        app.threading.TaskRunner.execute(activity, new Runnable() {
            @Override
            public void run() {
                // Runs off the UI thread, so buildAdapter must not touch views.
                adapter[0] = factory.buildAdapter();
            }
        }, new Runnable() {
            @Override
            public void run() {
                // A null adapter leaves the list's current adapter in place, and neither step
                // runs.
                if (adapter[0] == null) {
                    return;
                }
                Runnable start = factory.createStartRunnable(adapter[0]);
                if (start != null) {
                    start.run();
                }
                // Order: the start step runs before the adapter is attached and the stop step
                // after, so stop steps can rely on it being attached.
                recyclerView.setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) adapter[0]);
                Runnable stop = factory.createStopRunnable(adapter[0]);
                if (stop != null) {
                    stop.run();
                }
            }
        });
    }

    /** A date picker starting at the given date; the chosen day goes to the callback once. */
    public static void showDatePicker(Context context, Date date, ads.DateCallback callback) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH is 0-based, as DatePickerDialog expects, so it is passed unchanged.
        new DatePickerDialog(context, new ads.DateSetCallback(new boolean[]{false}, calendar, callback),
                calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH), calendar.get(java.util.Calendar.DAY_OF_MONTH)).show();
    }

    /** A date picker followed by a time picker; the chosen date and time go to the callback. */
    public static void pickDate(Context context, Date date, ads.DateCallback callback) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(date);
        // The array lets the listener reach the dialog, which is created after the listener.
        DatePickerDialog[] dialogs = {null};
        dialogs[0] = new DatePickerDialog(context, new ads.DateAndTimePicker(new boolean[]{false}, calendar, context, dialogs, callback),
                calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH), calendar.get(java.util.Calendar.DAY_OF_MONTH));
        dialogs[0].show();
    }

    /** Sends the bill as text (amount, currency, description, date) to whatever app the user picks. */
    public static void exportBill(Context context, app.bills.BillRecord bill) {
        // getCreatedAt must hold epoch-millisecond text, or formatDate throws.
        String text = bill.getAmountText() + " " + bill.getCurrency() + "\n" + bill.getDescription() + "\n" + formatDate(context, bill.getCreatedAt());
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A null chooser title leaves the system default.
        context.startActivity(Intent.createChooser(intent, null));
    }

    /** Shrinks and turns the view, then brings it back (ViewTask 0). */
    public static void animateView(View view) {
        // ViewTask kind 0 runs at once on the calling thread.
        new ads.ViewTask(view, 0).run();
    }
}
