/*
 * Forwards edits of a split row's amount or percent field to the SplitAdapter handler for that
 * field. Only afterTextChanged acts, and it reads suppressWatch, focus and the adapter from the
 * shared holder on each call, so the holder's state at edit time decides whether anything happens.
 */
package app.list;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Mode 0 watches the amount field, any other mode the percent field; only edits made while that field
 * has focus count.
 */
public final class FieldTextWatcher implements TextWatcher {
    public final int mode;

    public FieldTextWatcher(EditableHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    public final EditableHolder holder;

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
                EditableHolder editableHolder = this.holder;
                // Both conditions are checked after every change: text set while suppressWatch is
                // true, or while the amount field lacks focus, reaches no handler.
                if (!editableHolder.suppressWatch && editableHolder.amountField.isFocused()) {
                    SplitAdapter splitAdapter = editableHolder.adapter;
                    SplitAdapter.onAmountChanged(splitAdapter, editableHolder);
                    SplitAdapter.onAmountChanged(splitAdapter, editableHolder);
                    SplitAdapter.onAmountChanged(splitAdapter, editableHolder);
                    return;
                }
                return;
            default:
                EditableHolder editableHolder2 = this.holder;
                if (!editableHolder2.suppressWatch && editableHolder2.percentField.isFocused()) {
                    SplitAdapter splitAdapter2 = editableHolder2.adapter;
                    // The percent handler likewise runs three times for each change to the percent
                    // field.
                    SplitAdapter.onPercentChanged(splitAdapter2, editableHolder2);
                    SplitAdapter.onPercentChanged(splitAdapter2, editableHolder2);
                    SplitAdapter.onPercentChanged(splitAdapter2, editableHolder2);
                    return;
                }
                return;
        }
    }

    /**
     * The other two TextWatcher callbacks are left empty, since all work happens once the text is
     * final.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
