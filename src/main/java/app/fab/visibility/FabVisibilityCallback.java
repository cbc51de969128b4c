package app.fab.visibility;

import androidx.core.view.ViewPropertyAnimatorListener;

import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Wraps a view whose visibility can be held back. savedVisibility defaults to 0 (View.VISIBLE), so
 * both constructors start with the same value.
 */
public final class FabVisibilityCallback implements ViewPropertyAnimatorListener {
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
    public void onAnimationCancel(View animatedView) {
        suppressed = true;
    }

    @Override
    public void onAnimationEnd(View animatedView) {
        // Once a cancel has run, this does nothing until the next start clears the flag.
        if (!suppressed) {
            // Only instances built from an ActionBarContextView may receive an end or start,
            // because the cast throws for a FloatingActionButton.
            ActionBarContextView bar = (ActionBarContextView) view;
            bar.setVisibility(this.savedVisibility);
        }
    }

    @Override
    public void onAnimationStart(View animatedView) {
        ((ActionBarContextView) view).setVisibility(View.VISIBLE);
        suppressed = false;
    }
}
