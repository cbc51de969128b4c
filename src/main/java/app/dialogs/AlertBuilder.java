/*
 * Collects a dialog's settings in an AlertParams and turns them into an AppDialog. The button
 * setters fill the params and return the builder, so calls can be chained. create() copies onto a
 * new dialog only the parts that were given, and show() creates the dialog and displays it.
 */
package app.dialogs;

import android.content.Context;
import android.content.DialogInterface;

import alert.AlertParams;

/**
 * Builds an AppDialog from its params: title, message, custom view and the positive and
 * negative buttons.
 */
public class AlertBuilder {
    /**
     * Public so callers can write title, message and view straight into it, since the builder has
     * no setters for those.
     */
    public final AlertParams params;

    public AlertBuilder(Context context) {
        this.params = new AlertParams(context);
    }

    public final AlertBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.params.positiveText = text;
        this.params.positiveListener = listener;
        return this;
    }

    public final AlertBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.params.negativeText = text;
        this.params.negativeListener = listener;
        return this;
    }

    public final AlertBuilder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.params.neutralText = text;
        this.params.neutralListener = listener;
        return this;
    }

    /**
     * Each part is applied only when its text, title, message or view is non-null. A button whose
     * text is null is left out even if it has a listener, while a non-null text with a null
     * listener still adds the button.
     */
    public final AppDialog create() {
        AppDialog dialog = new AppDialog(params.context);
        if (params.title != null) {
            dialog.setTitle(params.title);
        }
        if (params.message != null) {
            dialog.setMessage(params.message);
        }
        if (params.view != null) {
            dialog.setView(params.view);
        }
        if (params.positiveText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, params.positiveText, params.positiveListener);
        }
        if (params.negativeText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, params.negativeText, params.negativeListener);
        }
        if (params.neutralText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, params.neutralText, params.neutralListener);
        }
        return dialog;
    }

    /**
     * Returns the dialog on screen so the caller can keep it; ImagePageFragment stores it in its
     * dialog field.
     */
    public final AppDialog show() {
        AppDialog dialog = create();
        dialog.show();
        return dialog;
    }
}
