package chip;

import android.graphics.Outline;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

import app.shape.OutlineStrategy;
import app.shape.ShadowOutline;
import app.shape.SimpleOutline;

/**
 * Mode 0 targets a Chip, mode 1 a ShadowOutline, and any other value a SimpleOutline.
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
                ChipDrawable drawable = (ChipDrawable) ((Chip) this.target).getChipDrawable();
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
                ShadowOutline shapeRect = (ShadowOutline) this.target;
                // An outline is set only when there is a fill and non-empty bounds; otherwise the
                // outline is left untouched.
                if (shapeRect.shapeAppearance != null && !shapeRect.bounds.isEmpty()) {
                    RectF rectF = shapeRect.bounds;
                    // Bounds are truncated to int, so fractional edges round toward zero.
                    outline.setRoundRect((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom, shapeRect.cornerRadius);
                }
                break;
            default:
                OutlineStrategy shapePath = (SimpleOutline) this.target;
                if (!shapePath.path.isEmpty()) {
                    outline.setPath(shapePath.path);
                }
                break;
        }
    }
}
