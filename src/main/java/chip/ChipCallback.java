/*
 * Font-load callback for text appearances that refreshes whatever was waiting for the font. For a
 * Chip it copies the drawable's text back into the chip and requests layout and a redraw. For a
 * TextStyleHelper it marks the text dirty and asks the weakly held StatefulTarget, if it still
 * exists, to invalidate its layout.
 */
package chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.resources.TextAppearanceFontCallback;

import ui.text.StatefulTarget;
import ui.text.TextStyleHelper;

/**
 * Mode selects the target type: 0 means target is a Chip, any other value means it is a
 * TextStyleHelper.
 */
public final class ChipCallback extends TextAppearanceFontCallback {
    public final int mode;
    public final Object target;

    public ChipCallback(Object target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onFontRetrievalFailed(int i) {
        switch (this.mode) {
            case 0:
                // A Chip does nothing on failure and keeps its current typeface.
                break;
            default:
                TextStyleHelper textHelper = (TextStyleHelper) this.target;
                // The helper's text is marked dirty even on failure, and a target that is still
                // alive relayouts.
                textHelper.textDirty = true;
                StatefulTarget statefulTarget = (StatefulTarget) textHelper.targetRef.get();
                if (statefulTarget != null) {
                    statefulTarget.invalidateLayout();
                    break;
                }
                break;
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean synchronous) {
        switch (this.mode) {
            case 0:
                Chip chip = (Chip) this.target;
                ChipDrawable drawable = (ChipDrawable) chip.getChipDrawable();
                // The drawable holds the chip text whether it or the TextView draws it.
                chip.setText(drawable.getText());
                chip.requestLayout();
                chip.invalidate();
                break;
            default:
                // A synchronous delivery changes nothing here. Only an asynchronous one marks the
                // text dirty and relayouts the target.
                if (!synchronous) {
                    TextStyleHelper textHelper = (TextStyleHelper) this.target;
                    textHelper.textDirty = true;
                    StatefulTarget statefulTarget = (StatefulTarget) textHelper.targetRef.get();
                    if (statefulTarget != null) {
                        statefulTarget.invalidateLayout();
                        break;
                    }
                }
                break;
        }
    }
}
