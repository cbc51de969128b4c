/*
 * Shared Animator listener whose kind decides what happens when an animation ends or is cancelled;
 * start and repeat do nothing for any kind. Kind 0 hides a TextView, and kind 1 returns a View to
 * normal scale and rotation. Kinds 2 to 4 reach a list fragment's empty-state view through the
 * owner of an EmptyStateListener, HostLink or ScreenLink and spring its width back with a bounce.
 * Any other kind fades an ImageView back in. On end, every kind except 0 detaches the listener
 * before starting the return animation.
 */
package ads;

import android.animation.Animator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import events.ScreenLink;
import app.ui.fragments.CategoriesPageFragment;
import app.ui.fragments.GroupsPageFragment;
import app.ui.fragments.PeoplePageFragment;
import app.links.HostLink;
import app.recycler.EmptyStateListener;

public final class AnimationListener implements Animator.AnimatorListener {
    /**
     * Selects the branch and so fixes the type that target must have; a mismatch throws
     * ClassCastException from the callback.
     */
    public final int kind;
    /**
     * A TextView for kind 0, a View for kind 1, the link objects for kinds 2 to 4, and an
     * ImageView for any other kind.
     */
    public final Object target;

    public AnimationListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        // Does nothing for any kind.
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            default:
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            default:
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 0:
            case 1:
            default:
                return;
            // A cancelled shrink still springs back to full width, so the empty-state view is not
            // left squeezed; on cancel the listener stays attached.
            case 2:
                CategoriesPageFragment codeListFragment = (CategoriesPageFragment) ((EmptyStateListener) this.target).owner;
                codeListFragment.blankLayout.animate().scaleX(1.0f).setInterpolator(new BounceInterpolator());
                return;
            case 3:
                GroupsPageFragment secondaryListFragment = (GroupsPageFragment) ((HostLink) this.target).owner;
                secondaryListFragment.placeholderView.animate().scaleX(1.0f).setInterpolator(new BounceInterpolator());
                return;
            case 4:
                PeoplePageFragment thirdListFragment = (PeoplePageFragment) ((ScreenLink) this.target).owner;
                thirdListFragment.placeholderView.animate().scaleX(1.0f).setInterpolator(new BounceInterpolator());
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                TextView textView = (TextView) this.target;
                try {
                    // Stops whatever is left of the label's animation before the label is removed
                    // from the layout with GONE.
                    textView.animate().cancel();
                    textView.setVisibility(View.GONE);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                View view = (View) this.target;
                try {
                    view.animate().cancel();
                    // The return animation runs once: without this listener its end starts it again.
                    view.animate().setListener(null);
                    // Restores scale 1 and rotation 0; a ViewPropertyAnimator starts on its own,
                    // so no start call is needed.
                    view.animate().scaleX(1.0f).scaleY(1.0f).rotation(0.0f).setInterpolator(new DecelerateInterpolator());
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 2:
                CategoriesPageFragment codeListFragment = (CategoriesPageFragment) ((EmptyStateListener) this.target).owner;
                codeListFragment.blankLayout.animate().setListener(null);
                // Only the width is animated back to 1; the height is left as it is.
                codeListFragment.blankLayout.animate().scaleX(1.0f).setInterpolator(new BounceInterpolator());
                return;
            case 3:
                GroupsPageFragment secondaryListFragment = (GroupsPageFragment) ((HostLink) this.target).owner;
                secondaryListFragment.placeholderView.animate().setListener(null);
                secondaryListFragment.placeholderView.animate().scaleX(1.0f).setInterpolator(new BounceInterpolator());
                return;
            case 4:
                PeoplePageFragment thirdListFragment = (PeoplePageFragment) ((ScreenLink) this.target).owner;
                thirdListFragment.placeholderView.animate().setListener(null);
                thirdListFragment.placeholderView.animate().scaleX(1.0f).setInterpolator(new BounceInterpolator());
                return;
            // ImageView targets return to alpha 1 on an ease-in-out curve, after their listener is
            // detached.
            default:
                ((ImageView) this.target).animate().setListener(null);
                ((ImageView) this.target).animate().alpha(1.0f).setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }
}
