package chip;

import android.graphics.Outline;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

import shape.ShapeOutline;
import shape.ShapePath;
import shape.ShapeRect;

/**
 * Mode 0 targets a Chip, mode 1 a ShapeRect, and any other value a ShapePath.
 */
public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final int mode;
    public final Object target;

    public ChipOutlineProvider(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        switch (this.mode) {
            case 0:
                ChipBackgroundDrawable drawable = ((Chip) this.target).y;
                // A chip without a background drawable gets a fully transparent outline instead of
                // none.
                if (drawable == null) {
                    outline.setAlpha(0.0f);
                    break;
                } else {
                    drawable.getOutline(outline);
                    break;
                }
            case 1:
                ShapeRect shapeRect = (ShapeRect) this.target;
                // An outline is set only when there is a fill and non-empty bounds; otherwise the
                // outline is left untouched.
                if (shapeRect.fill != null && !shapeRect.bounds.isEmpty()) {
                    RectF rectF = shapeRect.bounds;
                    // Bounds are truncated to int, so fractional edges round toward zero.
                    outline.setRoundRect((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom, shapeRect.cornerRadius);
                }
                break;
            default:
                ShapeOutline shapePath = (ShapePath) this.target;
                if (!shapePath.path.isEmpty()) {
                    outline.setPath(shapePath.path);
                }
                break;
        }
    }
}
