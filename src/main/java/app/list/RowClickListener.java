package app.list;

import android.view.View;

import com.quaveren.splitbills.MainActivity;

import app.ui3.GroupEditFragment;

/**
 * Action 0 toggles the row's checkbox; any other action saves the selection and goes back one
 * screen.
 */
public final class RowClickListener implements View.OnClickListener {
    public final int action;
    public final ItemHolder owner;

    public RowClickListener(ItemHolder itemHolder, int i8) {
        this.action = i8;
        this.owner = itemHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ItemHolder itemHolder = this.owner;
                itemHolder.checkBox.setChecked(!itemHolder.checkBox.isChecked());
                return;
            default:
                GroupEditFragment fragment = this.owner.owner.controller.fragment;
                // Changes are committed before navigating back so they are not lost when the
                // screen leaves.
                fragment.saveInputs();
                ((MainActivity) fragment.host).onBackPressed();
                return;
        }
    }
}
