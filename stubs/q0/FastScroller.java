// Stand-in for RecyclerView's FastScroller (package-private in recyclerview, obfuscated as q0):
// the fade animator, its state and the host list that the fade listener reads.
package q0;

import android.animation.ValueAnimator;

import androidx.recyclerview.widget.RecyclerView;

public class FastScroller {
    public final ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
    public int animationState;
    public int state;
    public RecyclerView hostView;

    public FastScroller(RecyclerView hostView) {
        this.hostView = hostView;
    }

    // State 0 hides the bar: the list is redrawn without it.
    public final void setState(int state) {
        this.state = state;
        if (hostView != null) {
            hostView.invalidate();
        }
    }
}
