/*
 * Keeps the bill's amount in step with the amount field. After every edit the text is parsed into
 * the bill, and when the members list currently shows a SplitAdapter, a SwitchRunnable with mode
 * 12 is queued through TaskRunner.
 */
package app.billedit;

import app.threading.TaskRunner;
import android.text.Editable;
import android.text.TextWatcher;

import ui.AppActivity;
import app.list.SplitAdapter;
import app.task.SwitchRunnable;
import app.util.AppUtils;

public final class AmountTextWatcher implements TextWatcher
{
    public final AppActivity activity;

    public final BillEditFragment fragment;

    public AmountTextWatcher(BillEditFragment expenseFragment, AppActivity appActivity) {
        fragment = expenseFragment;
        activity = appActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {

        BillEditFragment expenseFragment = fragment;
        String current = editable.toString();
        expenseFragment.bill.setAmountFromText(current);
        // Errors from the adapter check or the queueing are printed and swallowed, so the amount
        // already stored on the bill stays even if this part fails.
        try
        {
            if (expenseFragment.membersList.getAdapter() instanceof SplitAdapter) {
                TaskRunner.execute(activity,null, new SwitchRunnable(this, 12));
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int count, int after) {

    }
}
