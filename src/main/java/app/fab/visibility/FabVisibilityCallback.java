package app.fab.visibility;

import viewcompat.ViewAnimatorListener;

import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Wraps a view whose visibility can be held back. savedVisibility defaults to 0 (View.VISIBLE), so
 * both constructors start with the same value.
 */
public final class FabVisibilityCallback implements ViewAnimatorListener {
    public final View view;
    public int savedVisibility;
    public boolean suppressed;

    public FabVisibilityCallback(FloatingActionButton fab) {
        suppressed = false;
        savedVisibility = View.VISIBLE;
        this.view = fab;
    }

    public FabVisibilityCallback(ActionBarContextView actionBarContextView) {
        this.view = actionBarContextView;
        suppressed = false;
    }

    @Override
    public void suppress() {
        suppressed = true;
    }

    @Override
    public void restore() {
        // Once suppress has run, this does nothing until reveal clears the flag.
        if (!suppressed) {
            // Only instances built from an ActionBarContextView may call restore or reveal,
            // because the cast throws for a FloatingActionButton.
            ActionBarContextView bar = (ActionBarContextView) view;
            bar.z = null;
            ActionBarContextView.b(bar, this.savedVisibility);
        }
    }

    @Override
    public void reveal() {
        ActionBarContextView.a((ActionBarContextView) view);
        suppressed = false;
    }
}
