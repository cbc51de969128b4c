/*
 * Builds its whole screen in code: a display line over a four-column grid of keys. Calculator
 * state lives in value (the number shown), pendingValue and pendingOp (a stored operand and the
 * operation waiting for the next number), plus freshInput. applyValue sets value and redraws the
 * display, applyPending folds a waiting operation into value, and parseValue turns display text
 * back into a number. The static fields pass the result across the back navigation to the caller.
 */
package app.calculator;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import app.base.BaseFragment;
import app.list.ActionClickListener;

/**
 * Calculator screen opened from the bill editor's amount field. The caller sets callerPage
 * (-121 for the bill editor); "OK" stores the value in resultValue, sets resultCode to -callerPage
 * and goes back, where the caller reads them. The keys run app.list.ActionClickListener mode 11.
 */
public class ResultScreen extends BaseFragment implements View.OnClickListener {

    public static int callerPage = 0;
    public static int resultCode = 0;
    public static Double resultValue = null;

    public TextView display;
    public double value = 0.0;
    public double pendingValue = 0.0;
    public String pendingOp = "";
    public boolean freshInput = true;

    /**
     * Each pair is the key id handed to the click listener and the button label; the 20 keys fill
     * the 4-column grid row by row, giving 5 rows.
     */
    private static final String[][] KEYS = {
            {"ac", "AC"}, {"pm", "\u00b1"}, {"pr", "%"}, {"dv", "\u00f7"},
            {"7", "7"}, {"8", "8"}, {"9", "9"}, {"mt", "\u00d7"},
            {"4", "4"}, {"5", "5"}, {"6", "6"}, {"mn", "\u2212"},
            {"1", "1"}, {"2", "2"}, {"3", "3"}, {"pl", "+"},
            {"0", "0"}, {".", "."}, {"eq", "="}, {"ok", "OK"}};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cleared on each open, so leaving with Back instead of OK leaves 0 for the caller rather
        // than an earlier result.
        resultCode = 0;
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // Like every screen, it covers the one below it and takes its taps.
        TypedArray background = inflater.getContext().obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
        root.setBackgroundColor(background.getColor(0, 0));
        background.recycle();
        root.setClickable(true);
        display = new TextView(inflater.getContext());
        display.setGravity(Gravity.END);
        display.setTextSize(40);
        root.addView(display, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        GridLayout grid = new GridLayout(inflater.getContext());
        grid.setColumnCount(4);
        for (String[] key : KEYS) {
            Button button = new Button(inflater.getContext());
            button.setText(key[1]);
            if ("ok".equals(key[0])) {
                button.setOnClickListener(this);
            } else {
                button.setOnClickListener(new ActionClickListener(this, 11, key[0]));
            }
            // Weight 1 on both specs with width 0 lets the four columns share the row width
            // equally, whatever the label lengths.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            grid.addView(button, params);
        }
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Starts the display at 0 with value 0.
        applyValue(0);
        return root;
    }

    /** Shows the value and makes it the current one. */
    public final void applyValue(double newValue) {
        value = newValue;
        if (display != null) {
            NumberFormat format = NumberFormat.getInstance(Locale.getDefault());
            // Without grouping, 1234.5 shows as 1234.5 rather than 1,234.5, so the text stays easy
            // to read back through parseValue in the same locale.
            format.setGroupingUsed(false);
            format.setMaximumFractionDigits(10);
            display.setText(format.format(newValue));
        }
    }

    /** Runs the pending operation on the stored operand and the current value. */
    public final void applyPending() {
        double result = value;
        // Example: pendingValue 8, pendingOp "dv", value 2 gives 4. With an empty or unknown op
        // the value is kept. Dividing by zero gives Infinity or NaN in double arithmetic instead
        // of throwing.
        switch (pendingOp) {
            case "dv":
                result = pendingValue / value;
                break;
            case "mt":
                result = pendingValue * value;
                break;
            case "pl":
                result = pendingValue + value;
                break;
            case "mn":
                result = pendingValue - value;
                break;
            default:
                break;
        }
        // Clearing the op keeps a second call, such as OK right after "=", from applying it again.
        pendingOp = "";
        applyValue(result);
    }

    /** The typed display text as a number, in the device locale. */
    public final double parseValue(String text) {
        try {
            return NumberFormat.getInstance(Locale.getDefault()).parse(text).doubleValue();
        } catch (ParseException e) {
            // Text that does not parse counts as 0.
            return 0.0;
        }
    }

    @Override
    public void onClick(View view) {
        // A waiting "8 + 2" with no "=" pressed still returns 10.
        applyPending();
        resultValue = value;
        resultCode = -callerPage;
        // host is null when the attached context is not an ActivityHost; then the screen stays
        // open.
        if (host != null) {
            host.onBackPressed();
        }
    }
}
