package chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;
import textdrawable.FontCallback;
import textdrawable.FontLoader;
import textstyle.ComponentCallback;

/**
 * Mode selects the target type: 0 means target is a Chip, any other value means it is a
 * FontLoader.
 */
public final class ChipCallback extends ComponentCallback {
    public final int mode;
    public final Object target;

    public ChipCallback(Object obj, int i) {
        super(0);
        this.mode = i;
        this.target = obj;
    }

    private final void reset(int i) {
    }

    @Override
    public final void onRetrievalFailed(int i) {
        // Mode 0 does nothing on failure, so the chip keeps its current text and layout.
        switch (this.mode) {
            case 0:
                break;
            default:
                FontLoader fontLoader = (FontLoader) this.target;
                // The loader is marked done even on failure, so the listener is told the same way
                // as on success.
                fontLoader.done = true;
                FontCallback fontCallback = (FontCallback) fontLoader.callbackRef.get();
                if (fontCallback != null) {
                    fontCallback.onFontLoaded();
                    break;
                }
                break;
        }
    }

    @Override
    public final void onRetrieved(Typeface typeface, boolean synchronous) {
        switch (this.mode) {
            case 0:
                Chip chip = (Chip) this.target;
                ChipBackgroundDrawable drawable = chip.y;
                chip.setText(drawable.hasText ? drawable.text : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                break;
            default:
                // Synchronous results are not reported to the listener from here.
                if (!synchronous) {
                    FontLoader fontLoader = (FontLoader) this.target;
                    fontLoader.done = true;
                    FontCallback fontCallback = (FontCallback) fontLoader.callbackRef.get();
                    if (fontCallback != null) {
                        fontCallback.onFontLoaded();
                        break;
                    }
                }
                break;
        }
    }
}
