/*
 * Carries an int and a target object and performs one small deferred step picked by the selector.
 * The steps are reporting a font failure, a 30-second wait kept only while a view counter is
 * unchanged, setting the bill edit category spinner, optionally followed by a data refresh, or
 * settling a side sheet.
 */
package app.tasks;

import android.os.SystemClock;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import ads.OfflineAds;

import app.billedit.BillEditFragment;
import app.billedit.SpinnerItemListener;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.quaveren.splitbills.MainActivity;

/**
 * Runs one of several deferred actions, chosen by {@link #discriminator}, with an int argument.
 */
public final class IndexedRunnable implements Runnable {
    /**
     * Meaning depends on the case: a font failure reason, a counter snapshot, a spinner position
     * or a side sheet state.
     */
    public final int argument;
    public final Object callback;
    /**
     * Values 0 to 3 have their own cases; any other value settles a side sheet.
     */
    public final int discriminator;

    /**
     * Argument order differs from DispatchRunnable: the int comes first and the target last.
     */
    public IndexedRunnable(int argument, int discriminator, Object callback) {
        this.discriminator = discriminator;
        this.callback = callback;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.discriminator) {
            case 0:
                ((ResourcesCompat.FontCallback) this.callback).onFontRetrievalFailed(this.argument);
                return;
            case 1:
                // Only a task whose argument still equals the current viewCounter waits; a task
                // created for an earlier count returns at once.
                if (this.argument == ((OfflineAds) this.callback).viewCounter) {
                    // Thread.sleep waits in real time even where SystemClock is a test clock that a
                    // sleep only moves on, which would turn the rotation into a busy loop.
                    try {
                        Thread.sleep(30000L);
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag so the running thread can still see the
                        // interrupt.
                        Thread.currentThread().interrupt();
                    }
                    return;
                }
                return;
            case 2:
                BillEditFragment billEditFragment = (BillEditFragment) this.callback;
                billEditFragment.categorySpinner.setSelection(this.argument);
                return;
            case 3:
                SpinnerItemListener spinnerItemListener = (SpinnerItemListener) this.callback;
                BillEditFragment listenerFragment = spinnerItemListener.fragment;
                listenerFragment.categorySpinner.setSelection(this.argument);
                ((MainActivity) spinnerItemListener.activity).refreshData();
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.callback;
                // The sheet keeps its view in a reference that may already be cleared, in which
                // case nothing is settled.
                View view = (View) sideSheetBehavior.viewRef.get();
                if (view != null) {
                    sideSheetBehavior.startSettling(view, this.argument, false);
                    return;
                }
                return;
        }
    }
}
