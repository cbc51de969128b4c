/*
 * Serves two separate uses over the same fields. With the no-argument constructor it is an RGB
 * color dialog: showColorDialog splits a color into red, green and blue, createView builds three
 * seek bars whose ColorSeekListener instances write those fields back and refresh the preview, and
 * OK hands the color to a ColorPickListener through ClickHandler. With the three-argument
 * constructor the fields instead hold the prefix, first id, step and current id used by
 * generateNewId.
 */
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
import app.util.AppUtils;

import com.quaveren.splitbills.MainActivity;
import com.quaveren.splitbills.R;

public final class ColorPicker {

    public int red;
    public int green;
    public int blue;
    public Object hexLabel;
    public Object swatch;

    public ColorPicker() {
        this.red = 255;
        this.green = 255;
        this.blue = 255;
    }

    /**
     * Here red is the first id, green the step and blue the current id, with Integer.MIN_VALUE
     * meaning none yet. hexLabel is the prefix text, empty when prefix is MIN_VALUE. Such an
     * instance must not reach createView or updatePreview, which cast these fields to views.
     */
    public ColorPicker(int prefix, int firstId, int step) {
        this.hexLabel = (Integer.MIN_VALUE != prefix) ? prefix + "/" : "";
        this.red = firstId;
        this.green = step;
        this.blue = Integer.MIN_VALUE;
        this.swatch = "";
    }

    public View createView(Context context) {
        final View view = LayoutInflater.from(context).inflate(R.layout.color_picker, null, false);

        SeekBar redBar = view.findViewById(R.id.seekRed);
        SeekBar greenBar = view.findViewById(R.id.seekGreen);
        SeekBar blueBar = view.findViewById(R.id.seekBlue);
        this.hexLabel = view.findViewById(R.id.color_hex);
        this.swatch = view.findViewById(R.id.color_swatch);

        redBar.getProgressDrawable().setColorFilter(Color.argb(255, 255, 0, 0), PorterDuff.Mode.SRC_IN);
        greenBar.getProgressDrawable().setColorFilter(Color.argb(255, 0, 255, 0), PorterDuff.Mode.SRC_IN);
        blueBar.getProgressDrawable().setColorFilter(Color.argb(255, 0, 0, 255), PorterDuff.Mode.SRC_IN);

        // Maps 0..255 onto the bar range with integer division: red 200 on a bar whose max is 100
        // gives 78, and reading back gives 78 * 255 / 100 = 198, so a value can shift slightly.
        redBar.setProgress(redBar.getMax() * this.red / 255);
        greenBar.setProgress(greenBar.getMax() * this.green / 255);
        blueBar.setProgress(blueBar.getMax() * this.blue / 255);

        updatePreview();

        Activity activity = (Activity) context;
        AppUtils.hideKeyboard(activity);

        // Listeners are attached after the initial progress is set, so those setProgress calls do
        // not write back into the fields.
        redBar.setOnSeekBarChangeListener(new ColorSeekListener(this, activity, 0));
        greenBar.setOnSeekBarChangeListener(new ColorSeekListener(this, activity, 1));
        blueBar.setOnSeekBarChangeListener(new ColorSeekListener(this, activity, 2));
        return view;
    }

    /**
     * Needs createView first, since it casts swatch and hexLabel to views found there. The hex
     * text is the full ARGB value, for example #ffff8000.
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
        // Alpha in the incoming color is ignored; only the low 24 bits become channels.
        int red = color >> 16 & 0xFF;

        try {
            this.red = red;
            this.green = color >> 8 & 0xFF;
            this.blue = color & 0xFF;

            AlertBuilder builder = new AlertBuilder(context);
            AlertParams params = builder.params;
            params.title = context.getString(R.string.choose_color);
            params.view = createView(context);

            builder.setPositiveButton(context.getString(R.string.ok), new ClickHandler(this, 0, listener));

            // The context must be a MainActivity; any exception, including a failed cast, is
            // printed, and no dialog is shown.
            AppDialog dialog = builder.create();
            ((MainActivity) context).showDialog(dialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first call sets the current id to the first id, and each later call adds the step;
     * swatch becomes prefix plus id, so prefix 7, first 100 and step 5 give "7/100" and then
     * "7/105".
     */
    public void generateNewId() {
        int blue = this.blue;
        if (Integer.MIN_VALUE == blue) {
            this.blue = this.red;
        } else {
            this.blue += this.green;
        }
        this.swatch = (String) this.hexLabel + this.blue;
    }

    /**
     * Guards ids against use before the first generateNewId call.
     */
    public void requireIdGenerated() {
        if (this.blue == Integer.MIN_VALUE) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
    }
}
