package app.compat;

import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.callbacks.ItemCallback;
import app.dialogs.AppDialog;
import app.factory.TaskFactory;
import app.icons.CategoryIcons;
import app.ui2.CategoryEditFragment;

/**
 * Takes the icon picked in the category editor's icon dialog: stores its index in the edited
 * category, shows it on the icon button and closes the dialog.
 */
public final class IconPickHandler implements ItemCallback {
    public final TaskFactory factory;
    public final ImageView imageView;
    public final ArrayList dialogs;

    public IconPickHandler(TaskFactory factory, ImageView imageView, ArrayList dialogs) {
        this.factory = factory;
        this.imageView = imageView;
        this.dialogs = dialogs;
    }

    @Override
    public final void onSelected(Integer position) {
        // The factory is the kind-18 TaskFactory, whose fragment is the CategoryEditFragment.
        CategoryEditFragment contentState = (CategoryEditFragment) this.factory.fragment;
        // The picked position is the icon index into CategoryIcons.items.
        contentState.category.setIconIndex(position);
        this.imageView.setImageResource(CategoryIcons.iconFor(position));
        // Dialogs held only weakly may already be gone; those are skipped, and every remaining one
        // is closed.
        for (Object ref : this.dialogs) {
            AppDialog dialog = (AppDialog) ((WeakReference) ref).get();
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
