/*
 * Shows two fixed button rows followed by one thumbnail row per image path in items. Attaching the
 * adapter to a RecyclerView reads the tint and starts an asynchronous load, in which a loading
 * task and a display task share the result through an AtomicReference. Clicking a thumbnail goes
 * to ActionClickListener mode 6, which opens the image viewer through host; the buttons and long
 * presses go to ButtonClickListener and ButtonLongClickListener.
 */
package app.list;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.loaders.ListLoadTask;
import androidx.recyclerview.widget.RecyclerView;

import app.bills.BillRecord;
import events.ScreenLink;
import app.cache.group.ActionRequest;
import app.images.ThumbnailLoader;
import app.tasks.DispatchRunnable;
import app.threading.TaskRunner;
import app.recycler.ListAdapter;
import recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The adapter for the image picker.
 */
public final class ImagePickerAdapter extends ListAdapter {

    /**
     * Image paths; must be non-null before the count is queried, and row p from 2 up shows
     * items.get(p - 2).
     */
    public ArrayList<String> items;

    /**
     * Set in loadImages and applied only to the two button rows.
     */
    public int tintColor;

    /**
     * Its owner is cast to BillEditFragment when a thumbnail is clicked.
     */
    public ScreenLink host;

    public ActionRequest billGroup;

    public BillRecord bill;

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Load the previews once the adapter is attached.
        final Context context = recyclerView.getContext();
        // Without a context no previews are loaded.
        if (context == null) return;
        this.loadImages(context);
    }

    /**
     * @see ListAdapter#getItemCount()
     */
    @Override
    public final int getItemCount() {
        // Two fixed buttons come before the images.
        int extraItems = 2;
        // Example: three paths give five rows, the two buttons plus three thumbnails.
        return items.size() + extraItems;
    }

    /**
     * @see ListAdapter#onBindViewHolder(BaseViewHolder, int)
     */
    @Override
    public final void onBindViewHolder(final BaseViewHolder holder, int position) {

        final IconViewHolder viewHolder = (IconViewHolder) holder;
        // Rows are chosen by the holder's binding position, not the passed position argument.
        int adapterPosition = viewHolder.getBindingAdapterPosition();

        final View root = viewHolder.root;
        final ImageView iconView = viewHolder.iconView;

        if (adapterPosition == 0) {

            // Add the listeners.
            root.setOnClickListener(new ButtonClickListener(this, 0));
            root.setOnLongClickListener(new ButtonLongClickListener(this, 0));

            // Show a hint.
            iconView.setImageResource(2131165453);
            iconView.setVisibility(View.VISIBLE);
            iconView.setColorFilter(this.tintColor);

        } else if (adapterPosition == 1) {

            // Add the listeners.
            root.setOnClickListener(new ButtonClickListener(this, 1));
            root.setOnLongClickListener(new ButtonLongClickListener(this, 1));

            // Show a hint.
            iconView.setImageResource(2131165348);
            iconView.setVisibility(View.VISIBLE);
            iconView.setColorFilter(this.tintColor);

        } else {

            // This is a normal preview image.
            final String filePath = items.get(adapterPosition - 2);

            // Add the listeners.
            root.setOnClickListener(new ActionClickListener(this, 6, filePath));
            // Long press on a thumbnail gets the path, where the buttons get their index.
            root.setOnLongClickListener(new ButtonLongClickListener(this, filePath));

            // The row's context is cast to Activity because TaskRunner needs one.
            final Activity activity = (Activity) root.getContext();

            // Load the preview.
            if (activity != null) {
                try {
                    // Each bind starts its own thumbnail load; a failure to start it is printed
                    // and the row is still shown.
                    TaskRunner.execute(activity, null, new ThumbnailLoader(
                            iconView, null, filePath, activity));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Show the preview without a tint.
            iconView.setVisibility(View.VISIBLE);
            // Clears the tint that a recycled button row may have left on this view.
            iconView.setColorFilter(Color.TRANSPARENT);
        }
    }

    /**
     * @see ListAdapter#onCreateViewHolder(ViewGroup, int)
     */
    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows share one layout, and only the bound content differs.
        final View view = LayoutInflater.from(parent.getContext()).inflate(
                2131427485, parent, false);
        final IconViewHolder iconViewHolder = new IconViewHolder(view);
        iconViewHolder.root = view;
        iconViewHolder.iconView = (ImageView) view.findViewById(2131231019);
        return iconViewHolder;
    }

    public final void loadImages(Context ctx) {

        // The tint is applied to the two fixed buttons.
        this.tintColor = ctx.getResources().getColor(2131034163);

        // Holds the loaded image paths.
        final AtomicReference<ArrayList<String>> refList =
                new AtomicReference<>(new ArrayList<String>());

        // Load the image previews list.
        final Runnable loadTask = new ListLoadTask(this, refList, ctx, 6);
        // The display task reads the same reference the load task fills, so the list crosses from
        // loader to adapter without other shared state.
        final DispatchRunnable showTask = new DispatchRunnable(this, 24, refList);
        TaskRunner.execute((Activity) ctx, loadTask, showTask);
    }

}
