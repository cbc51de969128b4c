/*
 * Extends the toolbar drawer toggle to tell the main activity when the drawer opens or closes. The
 * work happens on the settling state rather than on the opened or closed callbacks. Those
 * callbacks, and slides, only log and then defer to the base class so the toggle icon still
 * animates.
 */
package app.actions;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.quaveren.splitbills.MainActivity;
import com.quaveren.splitbills.R;

import app.util.AppUtils;

public final class DrawerToggleListener extends ActionBarDrawerToggle {
    public final MainActivity activity;

    /**
     * owner receives the open and close callbacks, while hostActivity is what the base toggle is
     * built with.
     */
    public DrawerToggleListener(MainActivity owner, MainActivity hostActivity, DrawerLayout drawerLayout, Toolbar toolbar) {
        super(hostActivity, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        this.activity = owner;
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
        Log.d("sampleVendorCodeMA", "onDrawerStateChanged newState:" + newState);
        // 2: the drawer is settling
        if (newState == DrawerLayout.STATE_SETTLING) {
            MainActivity mainActivity = this.activity;
            Log.d("sampleVendorCodeMA", "drawer isOpen:" + mainActivity.drawerLayout.isOpen());
            // The open state decides the branch: opening first hides the soft keyboard, then calls
            // the open handler; otherwise the close handler runs.
            if (mainActivity.drawerLayout.isOpen()) {
                AppUtils.hideKeyboard(mainActivity);
                mainActivity.handleDrawerOpen();
            } else {
                mainActivity.handleDrawerClose();
            }
            // Blocks the calling thread for 100 ms after handling each settling event.
            SystemClock.sleep(100);
        }
    }

    @Override
    public final void onDrawerSlide(View view, float slideOffset) {
        super.onDrawerSlide(view, slideOffset);
        Log.d("sampleVendorCodeMA", "onDrawerSlide slideOffset:" + slideOffset);
    }

    @Override
    public final void onDrawerOpened(View view) {
        Log.d("sampleVendorCodeMA", "onDrawerOpened");
        super.onDrawerOpened(view);
    }

    @Override
    public final void onDrawerClosed(View view) {
        Log.d("sampleVendorCodeMA", "onDrawerClosed");
        super.onDrawerClosed(view);
    }
}
