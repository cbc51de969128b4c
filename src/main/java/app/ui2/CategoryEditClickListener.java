/*
 * Handles the two buttons of the category edit screen, picked by the action code given to the
 * constructor. Code 0 opens a color picker, and CategoryEditCallbacks applies the chosen color to
 * the fragment's icon, preview and category. Any other code saves: it copies the typed name into
 * the category, then either stores it and leaves the screen, or shows an error dialog when the
 * name is empty.
 */
package app.ui2;

import android.content.Context;
import android.view.View;

import ads.ColorPicker;

import com.quaveren.splitbills.MainActivity;
import com.quaveren.splitbills.R;

public final class CategoryEditClickListener implements View.OnClickListener {

    public final int action;

    public final CategoryEditFragment fragment;

    public CategoryEditClickListener(CategoryEditFragment fragment, int action) {

        this.action = action;
        this.fragment = fragment;

    }

    @Override
    public final void onClick(View view) {

        switch (this.action) {
            case 0: {
                CategoryEditFragment fragment = this.fragment;
                ColorPicker colorPicker = new ColorPicker();
                // The picker opens on the category's current color.
                colorPicker.showColorDialog(fragment.getContext(), fragment.category.getColor(), new CategoryEditCallbacks(fragment));
                return;
            }
            default: {
                CategoryEditFragment fragment = this.fragment;
                // This runs before the empty check so that text typed since the last pause counts.
                // For example, a field holding "Food" saves even while the stored name is still
                // empty.
                fragment.saveNameInput();
                boolean valid = !fragment.category.name.isEmpty();
                if (valid) {
                    fragment.category.save(fragment.getContext());
                    fragment.host.onBackPressed();
                    // Storing null under the edit key clears the remembered category once it has
                    // been saved.
                    CategoryEditFragment.rememberCategory(null);
                } else {
                    Context context = fragment.getContext();
                    String message = fragment.getString(R.string.err_name);
                    String title = fragment.getString(R.string.err_sc);
                    ((MainActivity) fragment.host).showMessageDialog(context, title, message);
                }
                return;
            }
        }

    }

}
