/*
 * TextStyleHelper keeps a TextPaint and the cached width and ascent of the last measured string.
 * It holds its StatefulTarget only weakly, so the helper does not keep the target alive, and skips
 * the target once it is gone. Setting an appearance updates the paint and marks the cached sizes
 * dirty until refreshTextDimens measures again.
 */
package ui.text;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;

import chip.ChipCallback;

import com.google.android.material.resources.TextAppearance;

import java.lang.ref.WeakReference;

// Measures text and applies a text appearance to its paint on behalf of a stateful target
public final class TextStyleHelper {
    public final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final ChipCallback fontCallback = new ChipCallback(this, 1);

    public float textWidth;
    public float textAscent;

    public TextAppearance textAppearance;

    public boolean textDirty = true;
    public WeakReference targetRef = new WeakReference<>(null);

    public TextStyleHelper(StatefulTarget target) {
        targetRef = new WeakReference<>(target);
    }

    public final void refreshTextDimens(String text) {
        // Null text gives width and ascent 0; the ascent is stored as a positive distance above
        // the baseline because font metrics report it as negative.
        textWidth = text == null ? 0.0F : paint.measureText((CharSequence) text, 0, text.length());
        textAscent = text != null ? Math.abs(paint.getFontMetrics().ascent) : 0.0F;
        textDirty = false;
    }

    // Applies the appearance to the paint and lets the target refresh its layout and state
    public final void setTextAppearance(TextAppearance appearance, Context context) {
        // Passing the same appearance again does nothing; passing null leaves the paint as it was
        // but still notifies the target.
        if (this.textAppearance != appearance) {
            this.textAppearance = appearance;
            if (appearance != null) {
                appearance.updateMeasureState(context, paint, fontCallback);
                StatefulTarget target = (StatefulTarget) targetRef.get();
                if (target != null) {
                    // The target's state goes into the paint before updateDrawState, so the draw
                    // state applied matches that state.
                    paint.drawableState = target.getState();
                }
                appearance.updateDrawState(context, paint, fontCallback);
                textDirty = true;
            }
            StatefulTarget target = (StatefulTarget) targetRef.get();
            if (target != null) {
                // The layout is invalidated before the state is pushed, so the target redoes its
                // layout and then refreshes its state.
                target.invalidateLayout();
                target.onStateChange(target.getState());
            }
        }
    }
}
