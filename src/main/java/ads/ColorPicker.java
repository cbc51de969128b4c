package ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import app.dialogs.AppDialog;
import alert.AlertParams;
import app.dialogs.AlertBuilder;
import app.base.ActivityHost;
import app.util.AppUtils;

import com.quaveren.splitbills.MainActivity;

/**
 * Holds RGB channels 0..255 for the color dialog; the second constructor reuses the fields as id
 * counters.
 */
public final class ColorPicker {

    public int red;
    public int green;
    public int blue;
    public Object hexLabel;
    public Object swatch;

    /**
     * Starts white.
     */
    public ColorPicker() {
        this.red = 255;
        this.green = 255;
        this.blue = 255;
    }

    /**
     * Here blue is a "not yet generated" marker of Integer.MIN_VALUE; hexLabel is a prefix ending
     * in "/" or empty.
     */
    public ColorPicker(int defaultColor, int minValue, int maxValue) {
        this.hexLabel = (Integer.MIN_VALUE != defaultColor) ? defaultColor + "/" : "";
        this.red = minValue;
        this.green = maxValue;
        this.blue = Integer.MIN_VALUE;
        this.swatch = "";
    }

    public View createView(Context context) {
        final View view = LayoutInflater.from(context).inflate(2131427368, null, false);

        SeekBar redBar = view.findViewById(2131231265);
        SeekBar greenBar = view.findViewById(2131231264);
        SeekBar blueBar = view.findViewById(2131231263);
        this.hexLabel = (TextView) view.findViewById(2131230881);
        this.swatch = view.findViewById(2131230883);

        redBar.getProgressDrawable().setColorFilter(Color.argb(255, 255, 0, 0), PorterDuff.Mode.SRC_IN);
        greenBar.getProgressDrawable().setColorFilter(Color.argb(255, 0, 255, 0), PorterDuff.Mode.SRC_IN);
        blueBar.getProgressDrawable().setColorFilter(Color.argb(255, 0, 0, 255), PorterDuff.Mode.SRC_IN);

        // Channel to progress, e.g. 255 with max 100 gives 100.
        redBar.setProgress(redBar.getMax() * this.red / 255);
        greenBar.setProgress(greenBar.getMax() * this.green / 255);
        blueBar.setProgress(blueBar.getMax() * this.blue / 255);

        updatePreview();

        Activity activity = (Activity) context;
        AppUtils.hideKeyboard(activity);

        redBar.setOnSeekBarChangeListener(new ColorSeekListener(this, activity, 0));
        greenBar.setOnSeekBarChangeListener(new ColorSeekListener(this, activity, 1));
        blueBar.setOnSeekBarChangeListener(new ColorSeekListener(this, activity, 2));
        return view;
    }

    /**
     * The label text shows the full ARGB hex, so it starts with "ff".
     */
    public void updatePreview() {
        ((View) this.swatch).setBackgroundColor(Color.argb(255, this.red, this.green, this.blue));
        ((TextView) this.hexLabel).setText("#" + Integer.toHexString(Color.argb(255, this.red, this.green, this.blue)));
        ((TextView) this.hexLabel).setTextColor(Color.argb(255, this.red, this.green, this.blue));
    }

    public void showColorDialog(Context context, int color, ColorPickListener listener) {
        if (context == null) {
            return;
        }
        // Splits 0xRRGGBB; any alpha bits are ignored.
        int red = color >> 16 & 0xFF;

        try {
            this.red = red;
            this.green = color >> 8 & 0xFF;
            this.blue = color & 0xFF;

            AlertBuilder builder = new AlertBuilder(context);
            AlertParams params = (AlertParams) builder.params;
            params.title = context.getString(2131820640);
            params.view = createView(context);

            builder.setPositiveButton(context.getString(2131820862), new ClickHandler(this, 0, listener));

            AppDialog dialog = builder.create();
            ((MainActivity) ((ActivityHost) context)).showDialog(dialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First call takes red as the starting id, later calls add green; swatch becomes prefix plus
     * id.
     */
    public void generateNewId2() {
        int blue = this.blue;
        if (Integer.MIN_VALUE == blue) {
            this.blue = this.red;
        } else {
            this.blue += this.green;
        }
        this.swatch = (String) this.hexLabel + this.blue;
    }

    /**
     * Guards ids against use before the first generateNewId2 call.
     */
    public void requireIdGenerated() {
        if (this.blue == Integer.MIN_VALUE) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
    }
}
