/*
 * Routes checkbox and switch changes by mode: mode 0 stores a person-selection row's checked
 * state, mode 1 updates a split row and may rebalance its adapter, and any other mode marks the
 * group being edited. The target is cast to the type that its mode expects.
 */
package app.list;

import android.widget.CompoundButton;

import app.ui3.GroupEditFragment;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final Object target;

    public CheckChangeListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0:
                PersonSelectionHolder holder = (PersonSelectionHolder) target;
                holder.selection.selected = isChecked;
                return;
            case 1:
                EditableHolder editableHolder = (EditableHolder) target;
                // When suppressWatch is true nothing changes; otherwise the entry's selected flag
                // is updated, but distributeEvenly runs only if neither the percent field nor the
                // amount field has focus.
                if (!editableHolder.suppressWatch) {
                    editableHolder.data.selected = isChecked;
                    if (!editableHolder.percentField.isFocused() && !editableHolder.amountField.isFocused()) {
                        editableHolder.adapter.distributeEvenly();
                        return;
                    }
                    return;
                }
                return;
            default:
                // The group editor's "active" switch: the flag ("1" = closed) is saved with the group.
                ((GroupEditFragment) target).group.setFlag(!isChecked);
                return;
        }
    }
}
