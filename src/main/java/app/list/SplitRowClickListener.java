/*
 * Handles taps in an editable split row: mode 0 flips the row's checkbox, which runs the
 * checkbox's mode 1 CheckChangeListener, and any other mode writes the inputs into the bill before
 * going back.
 */
package app.list;

import android.view.View;

import com.quaveren.splitbills.MainActivity;

import app.billedit.BillEditFragment;
import app.summary.SummaryPresenter;

public final class SplitRowClickListener implements View.OnClickListener {
    public final int mode;

    public SplitRowClickListener(EditableHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    public final EditableHolder holder;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                EditableHolder holder = this.holder;
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
                return;
            default:
                // Reaches the bill edit fragment through the adapter's summary view presenter,
                // which must be a SummaryPresenter over a BillEditFragment.
                BillEditFragment billEditFragment = (BillEditFragment) ((SummaryPresenter) this.holder.adapter.summaryView.presenter).fragment;
                // updateBillFromInputs runs before onBackPressed so the entered values are applied
                // before the host navigates away.
                billEditFragment.updateBillFromInputs();
                ((MainActivity) billEditFragment.host).onBackPressed();
                return;
        }
    }
}
