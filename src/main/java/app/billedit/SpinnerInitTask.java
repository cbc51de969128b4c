/*
 * Runs on the UI thread to attach the payer spinner's listener and adapter, then, when a payer id
 * is known, selects the precomputed position. The listener is set before the adapter, so selection
 * events from the new adapter reach it and write the payer back to the bill.
 */
package app.billedit;

import app.list.MultiModeSpinnerAdapter;
import app.util.AppUtils;

public final class SpinnerInitTask implements Runnable
{
    public final MultiModeSpinnerAdapter adapter;
    public final long selectedId;
    public final int selectedPosition;
    public final BillEditFragment fragment;

    public SpinnerInitTask(BillEditFragment expenseFragment, MultiModeSpinnerAdapter spinnerAdapter, long payerId, int index){
        fragment = expenseFragment;
        adapter = spinnerAdapter;
        selectedId = payerId;
        selectedPosition = index;
    }
    @Override
    public void run() {
        MultiModeSpinnerAdapter spinnerAdapter = adapter;
        int position = selectedPosition;
        BillEditFragment expenseFragment = fragment;
        try{
            expenseFragment.payerSpinner.setOnItemSelectedListener(new ItemSelectListener(expenseFragment, ItemSelectListener.MODE_PAYER));
            expenseFragment.payerSpinner.setAdapter(spinnerAdapter);
            // A negative id means the bill had no payer, so the spinner keeps its default first
            // row.
            if (selectedId < 0){
                return;
            }
            expenseFragment.payerSpinner.setSelection(position);
        }
        catch (Exception e)
        {
            AppUtils.logError(e, "acmeCodeBEP", "773");
        }
    }

}
