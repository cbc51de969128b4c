/*
 * Turns scroll gestures reported by a GestureDetector into pans of the owning image page; taps,
 * presses, long presses and flings are ignored.
 */
package ui.interaction;

import app.preview.ImagePageFragment;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** Pans the image while it is scrolled. */
public final class GestureHandler implements GestureDetector.OnGestureListener {
    public final ImagePageFragment owner;

    @Override
    public final boolean onDown(MotionEvent event) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent event) {

    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceX and distanceY are the distance moved since the previous scroll callback
        // (previous position minus current), passed on unchanged.
        owner.panBy(distanceX, distanceY);
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent event) {

    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    public GestureHandler(ImagePageFragment owner) {
        this.owner = owner;
    }
}
