/*
 * Writes one color channel of a ColorPicker as its seek bar moves and refreshes the picker's
 * preview. Starting and stopping a touch also refresh the preview and hide the activity's
 * keyboard.
 */
package ads;

import android.app.Activity;
import android.widget.SeekBar;

import app.util.AppUtils;

public final class ColorSeekListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * 0 selects red, 1 selects green, and any other value selects blue.
     */
    public final int channel;
    public final Activity activity;
    public final ColorPicker picker;

    public ColorSeekListener(ColorPicker colorPicker, Activity activity, int channel) {
        this.channel = channel;
        this.picker = colorPicker;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.channel) {
            case 0: {
                // Scales bar progress to 0..255 with integer division: progress 50 of max 100
                // gives 127.
                int value = progress * 255 / seekBar.getMax();
                this.picker.red = value;
                this.picker.updatePreview();
                break;
            }
            case 1: {
                int value = progress * 255 / seekBar.getMax();
                this.picker.green = value;
                this.picker.updatePreview();
                break;
            }
            default: {
                int value = progress * 255 / seekBar.getMax();
                this.picker.blue = value;
                this.picker.updatePreview();
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Every channel does the same work here and in onStopTrackingTouch.
        switch (this.channel) {
            case 0:
                this.picker.updatePreview();
                AppUtils.hideKeyboard(this.activity);
                break;
            case 1:
                this.picker.updatePreview();
                AppUtils.hideKeyboard(this.activity);
                break;
            default:
                this.picker.updatePreview();
                AppUtils.hideKeyboard(this.activity);
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.channel) {
            case 0:
                this.picker.updatePreview();
                AppUtils.hideKeyboard(this.activity);
                break;
            case 1:
                this.picker.updatePreview();
                AppUtils.hideKeyboard(this.activity);
                break;
            default:
                this.picker.updatePreview();
                AppUtils.hideKeyboard(this.activity);
        }
    }
}
