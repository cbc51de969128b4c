/*
 * Decodes the page's photo when the view is created, sets up pinch and touch gesture handlers, and
 * adds open, save and delete items to the options menu. The zoom state lives in public fields that
 * the gesture classes, given this fragment, can read and change. panBy is the drag step that
 * clamps the offset and applies it. imagePath is read in onCreateView, so it has to be set before
 * the view is created.
 */
package app.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import ads.DialogClickListener;
import app.bills.BillRecord;
import app.dialogs.AlertBuilder;
import app.dialogs.AppDialog;
import app.util.AppUtils;
import gesture.GestureHolder;
import media.ImageUtils;
import ui.interaction.DialogClickHandler;
import ui.interaction.GestureHandler;
import ui.interaction.PinchZoomListener;
import ui.interaction.TouchGestureListener;

import com.quaveren.splitbills.R;

/**
 * One page of the photo viewer: shows a bill photo that can be pinched and dragged, and offers to
 * open it in another app, save it to the gallery or delete it.
 */
public class ImagePageFragment extends Fragment {

    public BillRecord bill;
    public String imagePath;
    /**
     * Holds the delete confirmation last shown from the menu.
     */
    public AppDialog dialog;
    public View zoomView;
    /**
     * Stays null if decoding throws, because it is created after the decode inside the try block.
     */
    public ScaleGestureDetector scaleDetector;
    /**
     * panBy treats 1 as no zoom: at scale 1 the allowed offset is 0, so the photo stays centred.
     */
    public float scale = 1f;
    public float minScale = 1f;
    public float maxScale = 4f;
    public float offsetX = 0f;
    public float offsetY = 0f;
    public float baseScale = 1f;
    public float moveThreshold = 0f;

    /** Moves the zoomed photo against the drag, kept inside the area the zoom has added. */
    public final void panBy(float dx, float dy) {
        if (zoomView == null) {
            return;
        }
        // The zoom adds (scale - 1) times the view size, split over both sides. For example, a
        // view 1000 px wide at scale 2 gives maxX = 1 * 1000 / 2 = 500, so the photo moves at most
        // 500 px either way.
        float maxX = (scale - 1f) * zoomView.getWidth() / 2f;
        float maxY = (scale - 1f) * zoomView.getHeight() / 2f;
        // Subtracting the delta moves the photo against the drag, and the offset is then clamped
        // to the range from -max to +max.
        offsetX = Math.max(-maxX, Math.min(maxX, offsetX - dx));
        offsetY = Math.max(-maxY, Math.min(maxY, offsetY - dy));
        zoomView.setTranslationX(offsetX);
        zoomView.setTranslationY(offsetY);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the container attaches
        // it.
        final View rootView = inflater.inflate(R.layout.page_image, container, false);
        setHasOptionsMenu(true);
        ProgressBar progress = rootView.findViewById(R.id.image_progress);
        ImageView image = rootView.findViewById(R.id.image_view);
        // Set before decoding so that panBy finds a view even when decoding fails.
        zoomView = image;
        Context context = getContext();
        try {
            // Large photos are decoded at a power-of-two fraction of their size.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            int sample = 1;
            // Example: for a 5000x3000 photo, 5000 > 2048 gives 2, then 2500 > 2048 gives 4, then
            // 1250 and 750 both fit, so the photo is decoded at about 1250x750. If the bounds
            // cannot be read, outWidth is -1 and the loop does not run.
            while (options.outWidth / sample > 2048 || options.outHeight / sample > 2048) {
                sample *= 2;
            }
            // A fresh Options object has inJustDecodeBounds false, so this pass returns pixels.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
            // A null bitmap leaves the view empty, but the progress bar is still hidden and the
            // gesture handlers are still installed.
            if (bitmap != null) {
                image.setImageBitmap(ImageUtils.prepareBitmap(bitmap, imagePath));
            }
            progress.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            scaleDetector = new ScaleGestureDetector(context, new PinchZoomListener(this));
            rootView.setOnTouchListener(new TouchGestureListener(this, new GestureHolder(context, new GestureHandler(this))));
        } catch (Exception e) {
            // Any exception skips the remaining steps, which leaves the progress bar visible and
            // no touch handling.
            AppUtils.logError(e, "quaveRenCodeMP", "88");
        }
        return rootView;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Context context = getContext();
        // getContext() is null when the fragment is not attached, and then no items are added.
        if (context == null) {
            return;
        }
        AppUtils.addMenuItem(context, menu, getString(R.string.image_open), R.id.image_open, R.drawable.ic_open);
        AppUtils.addMenuItem(context, menu, getString(R.string.image_save), R.id.image_save, R.drawable.ic_save);
        AppUtils.addMenuItem(context, menu, getString(R.string.image_delete), R.id.image_delete, R.drawable.ic_delete);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The menu of every page is shown; only the page on screen acts.
        if (!isResumed()) {
            return false;
        }
        Context context = getContext();
        int id = item.getItemId();
        if (id == R.id.image_open) {
            // Open and save run the click handler at once with kinds 0 and 1; no dialog is passed.
            new DialogClickHandler(this, context, 0).onClick(null, 0);
            return true;
        } else if (id == R.id.image_save) {
            new DialogClickHandler(this, context, 1).onClick(null, 0);
            return true;
        } else if (id == R.id.image_delete) {
            // Deleting asks first; the positive button deletes the file and closes the viewer.
            AlertBuilder builder = new AlertBuilder(context);
            builder.params.title = getString(R.string.image_delete);
            builder.params.message = getString(R.string.image_delete_confirm);
            builder.setPositiveButton(getString(R.string.image_delete), new DialogClickListener(this, 2));
            dialog = builder.show();
            return true;
        }
        // Other ids go to the default handling, which lets the activity or other fragments act on
        // them.
        return super.onOptionsItemSelected(item);
    }
}
