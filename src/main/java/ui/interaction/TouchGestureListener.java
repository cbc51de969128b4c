/*
 * Feeds each touch on a view to the owning page's pinch detector and then to the gesture detector,
 * so zoom and pan are read from the same events.
 */
package ui.interaction;

import app.preview.ImagePageFragment;

import gesture.GestureHolder;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class TouchGestureListener implements View.OnTouchListener {
    public final ImagePageFragment owner;
    public final GestureHolder gestureHolder;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        owner.scaleDetector.onTouchEvent(event);
        ((GestureDetector) gestureHolder.detector).onTouchEvent(event);
        // Returning true claims the gesture, so its later events keep coming to this listener.
        return true;
    }

    public TouchGestureListener(ImagePageFragment owner, GestureHolder gestureHolder) {
        this.owner = owner;
        this.gestureHolder = gestureHolder;
    }
}
