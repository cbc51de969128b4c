/*
 * Supplies a view's outline from one of three shape sources chosen by mode: the chip drawable's
 * own outline, a rounded rectangle from a ShadowOutline's bounds and corner radius, or a
 * PathOutline's path. When the ShadowOutline or PathOutline source has nothing to give, the
 * outline is left as passed in. A missing chip drawable gets alpha 0 instead.
 */
package chip;

import android.graphics.Outline;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

import app.shape.OutlineStrategy;
import app.shape.ShadowOutline;
import app.shape.PathOutline;

/**
 * Mode 0 targets a Chip, mode 1 a ShadowOutline, and any other value a PathOutline.
 */
public final class MultiModeOutlineProvider extends ViewOutlineProvider {
    public final int mode;
    public final Object target;

    public MultiModeOutlineProvider(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        switch (this.mode) {
            case 0:
                ChipDrawable drawable = (ChipDrawable) ((Chip) this.target).getChipDrawable();
                if (drawable == null) {
                    // Alpha 0 keeps the outline from casting a shadow while no drawable is
                    // attached.
                    outline.setAlpha(0.0f);
                    break;
                } else {
                    drawable.getOutline(outline);
                    break;
                }
            case 1:
                ShadowOutline roundRectOutline = (ShadowOutline) this.target;
                if (roundRectOutline.shapeAppearance != null && !roundRectOutline.bounds.isEmpty()) {
                    RectF rectF = roundRectOutline.bounds;
                    // The bounds are truncated to whole pixels, while the corner radius stays a
                    // float.
                    outline.setRoundRect((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom, roundRectOutline.cornerRadius);
                }
                break;
            default:
                OutlineStrategy pathOutline = (PathOutline) this.target;
                // An empty path leaves the outline unchanged.
                if (!pathOutline.path.isEmpty()) {
                    outline.setPath(pathOutline.path);
                }
                break;
        }
    }
}
