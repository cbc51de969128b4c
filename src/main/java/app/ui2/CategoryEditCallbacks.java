package app.ui2;

import android.view.Menu;
import android.view.MenuItem;

import ads.BooleanTask;
import ads.ColorPickListener;

import com.quaveren.splitbills.R;

import entries.Category;

import base.MenuPreparer;

/**
 * One object serves the edit screen as menu preparer, check task and colour-pick listener, always
 * acting on the fragment it was built with.
 */
public final class CategoryEditCallbacks implements MenuPreparer, BooleanTask, ColorPickListener {

    public final CategoryEditFragment fragment;

    public CategoryEditCallbacks(CategoryEditFragment fragment) {

        this.fragment = fragment;

    }


    @Override
    public void onColorSelected(int color) {

        // The icon tint, the preview swatch and the stored category colour all take the same
        // picked value, so the screen and the category stay in step.
        CategoryEditFragment fragment = this.fragment;
        fragment.iconView.setColorFilter(color);
        fragment.colorPreview.setBackgroundColor(color);
        fragment.category.setColor(color);

    }

    @Override
    public boolean check() {

        CategoryEditFragment fragment = this.fragment;
        // True when there is no category or its id is negative; an id of zero or more gives false. An
        // exception leaves the result true.
        boolean result = true;
        try {
            Category category = fragment.category;
            if (category != null && category.id >= 0L) {
                result = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    @Override
    public void prepare(Menu menu) {

        CategoryEditFragment fragment = this.fragment;
        // Nothing is changed while getContext() is null. Otherwise exactly one of hide and show is visible.
        if (fragment.getContext() != null) {
            MenuItem hideItem = menu.findItem(R.id.list_action_hide);
            MenuItem showItem = menu.findItem(R.id.list_action_show);
            // "1" marks a hidden category
            boolean hidden = fragment.category.flag.equals("1");
            if (hideItem != null) {
                hideItem.setVisible(!hidden);
            }
            if (showItem != null) {
                showItem.setVisible(hidden);
            }
        }

    }
}
