// Stand-in for Material's SideSheetBehavior.StateSettlingTracker (newer than material 1.2.1): posts
// the settling step (SwitchRunnable kind 21) once per frame until the sheet reaches targetState.
package sheets;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.google.android.material.sidesheet.SideSheetBehavior;

import app.task.SwitchRunnable;

public class SettleTracker {
    public final SideSheetBehavior behavior;
    public boolean posted;
    public int targetState;

    public SettleTracker(SideSheetBehavior behavior) {
        this.behavior = behavior;
    }

    /** continueSettlingToState. */
    public final void settleTo(int state) {
        View view = behavior.viewRef == null ? null : (View) behavior.viewRef.get();
        if (view == null) {
            return;
        }
        targetState = state;
        if (!posted) {
            ViewCompat.postOnAnimation(view, new SwitchRunnable(this, 21));
            posted = true;
        }
    }
}
