/*
 * Runnable that acts on a view according to mode. Mode 0 replaces any running animation with one
 * that shrinks the view to 30% and rotates it 90 degrees, and hands completion to
 * AnimationListener mode 1. Any other mode asks the input method manager to show the soft keyboard
 * for the view.
 */
package ads;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

public final class ViewTask implements Runnable {

    public final int mode;
    public final View view;

    public ViewTask(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                try {
                    // Cancelling first keeps a running animation from competing with the new one.
                    this.view.animate().cancel();
                    this.view.animate().scaleX(0.3f).scaleY(0.3f).rotation(90.0f).setInterpolator(new AccelerateInterpolator()).setListener(new AnimationListener(this.view, 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                View view = this.view;

                Context context = view.getContext();
                Object inputMethodManager = null;

                // From API 23 the manager is fetched by class; below that it is looked up by
                // service name and stays null if no name is found.
                if (Build.VERSION.SDK_INT >= 23) {
                    inputMethodManager = ContextCompat.getSystemService(context, InputMethodManager.class);
                } else {
                    String inputMethodService;
                    if (Build.VERSION.SDK_INT >= 23) {
                        inputMethodService = ContextCompat.getSystemServiceName(
                                context,
                                InputMethodManager.class
                        );
                    } else {
                        inputMethodService = ContextCompat.getSystemServiceName(context, InputMethodManager.class);
                    }

                    if (inputMethodService != null) {
                        inputMethodManager = context.getSystemService(inputMethodService);
                    }
                }
                ((InputMethodManager) inputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
}
