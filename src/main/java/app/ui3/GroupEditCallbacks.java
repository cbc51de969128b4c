/*
 * Forwards menu preparation to the fragment's updateMenu and applies a picked color to the icon,
 * the color bar and the group.
 */
package app.ui3;

import android.view.Menu;

import ads.ColorPickListener;

import base.MenuPreparer;

/**
 * Serves as both the menu preparer and the color picker callback for one GroupEditFragment.
 */
public final class GroupEditCallbacks implements MenuPreparer, ColorPickListener {

    public final GroupEditFragment fragment;

    public GroupEditCallbacks(GroupEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void prepare(Menu menu) {
        fragment.updateMenu(menu);
    }

    @Override
    public void onColorSelected(int colorValue) {
        GroupEditFragment fragment = this.fragment;
        fragment.colorIcon.setColorFilter(colorValue);
        fragment.colorBar.setBackgroundColor(colorValue);
        // The color is only set on the in-memory group here; it reaches storage when the group is
        // saved.
        fragment.group.setColor(colorValue);
    }
}
