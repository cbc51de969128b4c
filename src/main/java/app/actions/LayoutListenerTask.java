/*
 * Attaches a keyboard layout listener to the navigation host view, passing the vertical offset and
 * the ad bar view so the listener can react to layout changes. Any failure, such as a missing
 * view, is logged and the listener is not attached.
 */
package app.actions;

import app.util.AppUtils;

import com.quaveren.splitbills.MainActivity;
import com.quaveren.splitbills.R;

public final class LayoutListenerTask implements Runnable {
    public final MainActivity activity;
    public final float offset;

    public LayoutListenerTask(MainActivity mainActivity, float offset) {
        this.activity = mainActivity;
        this.offset = offset;
    }

    @Override
    public final void run() {
        float offset = this.offset;
        MainActivity mainActivity = this.activity;
        try {
            mainActivity.findViewById(R.id.nav_host_fragment).addOnLayoutChangeListener(new KeyboardLayoutListener(mainActivity, offset, mainActivity.findViewById(R.id.ad_bar)));
        } catch (Exception e) {
            AppUtils.logError(e, "sampleVendorCodeMA", "280");
        }
    }
}
