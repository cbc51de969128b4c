/*
 * One callback object serves the participant edit screen in three roles. A picked color is written
 * to both color views and to the person, the boolean check reports whether the person is new, and
 * menu preparation sets the archive and restore items.
 */
package app.ui;

import android.view.Menu;

import ads.BooleanTask;
import ads.ColorPickListener;

import base.MenuPreparer;

import app.util.AppUtils;

public final class ParticipantCallbacks implements BooleanTask, ColorPickListener, MenuPreparer {

    public final ParticipantEditFragment fragment;

    public ParticipantCallbacks(final ParticipantEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onColorSelected(final int color) {
        fragment.colorImage.setColorFilter(color);
        fragment.colorView.setBackgroundColor(color);
        fragment.person.setColor(color);
    }
    @Override
    public boolean check() {
        return fragment.isNewPerson();
    }
    @Override
    public void prepare(Menu menu) {
        try {
            // Skipped while the fragment has no context; any failure is logged rather than thrown.
            if (fragment.getContext() != null) {
                fragment.updateMenu(menu);
            }
        } catch (Exception e) {
            AppUtils.logError(e, "demoCodePEP", "211");
        }
    }
}
