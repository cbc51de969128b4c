package alert;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * What an AlertBuilder puts into its dialog; the context is the one the builder was made with.
 */
public class AlertParams {
    /**
     * Fixed at construction. Every other field starts null and stays null until the builder sets
     * it.
     */
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public View view;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public CharSequence neutralText;
    public DialogInterface.OnClickListener neutralListener;

    public AlertParams(Context context) {
        this.context = context;
    }
}
