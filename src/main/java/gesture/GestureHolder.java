package gesture;

import android.content.Context;
import android.view.GestureDetector;

/**
 * Holds the scroll/fling detector of a zoomable photo page.
 */
public final class GestureHolder {
    public final GestureDetector detector;

    public GestureHolder(Context context, GestureDetector.OnGestureListener listener) {
        // The detector reports to listener only for touch events its owner passes in.
        this.detector = new GestureDetector(context, listener);
    }
}
