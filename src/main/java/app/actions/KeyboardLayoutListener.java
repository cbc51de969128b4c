package app.actions;

import android.view.View;

import com.quaveren.splitbills.MainActivity;

/**
 * Watches the fragment host's layout: when it is shorter than the window by more than offset
 * pixels, the soft keyboard is taken as shown and view is hidden; otherwise view is shown.
 */
public class KeyboardLayoutListener implements View.OnLayoutChangeListener {
    public final MainActivity activity;
    public final float offset;
    public final View view;

    public KeyboardLayoutListener(MainActivity activity, float offset, View view) {
        this.activity = activity;
        this.offset = offset;
        this.view = view;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (view == null) {
            return;
        }
        // Root height minus the host's new height. For example, 2000 - 1200 = 800 px is more than
        // an offset of 200, so view is hidden; an equal difference keeps it shown.
        int heightDiff = v.getRootView().getHeight() - (bottom - top);
        view.setVisibility(heightDiff > offset ? View.GONE : View.VISIBLE);
    }
}
