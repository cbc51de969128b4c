package ui.interaction;

import app.preview.ImagePageFragment;

import android.view.ScaleGestureDetector;

/**Pinch listener. Scales the image within its minimum and maximum zoom.*/
public final class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final ImagePageFragment owner;

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {

        // onScale returns true, so the detector reports each factor relative to the previous
        // event. That is why the scale is multiplied by it.
        float factor = detector.getScaleFactor();
        ImagePageFragment deleteBillHandler = owner;
        float oldScale = deleteBillHandler.scale;
        deleteBillHandler.scale = oldScale * factor;
        // Keeps the scale between minScale and maxScale.
        deleteBillHandler.scale = Math.min(Math.max(deleteBillHandler.minScale,owner.scale),owner.maxScale);
        owner.zoomView.setScaleX(owner.scale);
        owner.zoomView.setScaleY(owner.scale);

        // The offsets follow the change the clamped scale really made. For example, offsetX 100
        // with a change of 1.1 becomes 110.
        if (owner.scale != oldScale) {
            owner.offsetX *= owner.scale / oldScale;
            owner.offsetY *= owner.scale / oldScale;

            owner.panBy(0.0f, 0.0f);

            return true;
        }
        return true;
    }

    public PinchZoomListener(ImagePageFragment owner) {
        this.owner = owner;
    }
}
