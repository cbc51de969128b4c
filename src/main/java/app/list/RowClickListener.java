/*
 * Handles taps in a person selection row: action 0 flips the checkbox, and any other action saves
 * the group editor's inputs and then triggers back navigation on the host MainActivity.
 */
package app.list;

import android.view.View;

import com.quaveren.splitbills.MainActivity;

import app.ui3.GroupEditFragment;

public final class RowClickListener implements View.OnClickListener {
    public final int action;
    public final PersonSelectionHolder owner;

    public RowClickListener(PersonSelectionHolder holder, int action) {
        this.action = action;
        this.owner = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PersonSelectionHolder holder = this.owner;
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
                return;
            default:
                // Requires the adapter's controller to be set; saveInputs runs before
                // onBackPressed so the inputs are stored before leaving.
                GroupEditFragment fragment = this.owner.owner.controller.fragment;
                fragment.saveInputs();
                ((MainActivity) fragment.host).onBackPressed();
                return;
        }
    }
}
