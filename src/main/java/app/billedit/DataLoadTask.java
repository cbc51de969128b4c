/*
 * Fills the bill editor from its bill, with the mode fixed by which constructor is used. Mode 0
 * loads the group's selected people, builds the payer spinner adapter and finds the list position
 * of the bill's first payer, then posts a SpinnerInitTask to the UI thread. Mode 1 queues a
 * delayed UI update, then writes the amount, note, photo list and formatted created and updated
 * dates into the fragment's views.
 */
package app.billedit;

import app.threading.TaskRunner;
import android.app.Activity;
import android.content.Context;

import ads.UiUpdateTask;

import app.actions.DelayTask;
import app.base.ActivityHost;
import app.list.MultiModeSpinnerAdapter;
import logging.ErrorLogger;
import app.contacts.Person;
import app.util.AppUtils;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class DataLoadTask implements Runnable
{
    public final int mode;
    public final BillEditFragment fragment;
    public final Activity activity;

    public final Context context;

    /**
     * Argument order selects the mode: context before activity gives mode 0 (payer spinner), while
     * the overload below, with activity first, gives mode 1.
     */
    public DataLoadTask(BillEditFragment expenseFragment,Context context0, Activity activity0){
        mode = 0;
        fragment = expenseFragment;
        context = context0;
        activity = activity0;
    }


    public DataLoadTask(BillEditFragment expenseFragment,Activity activityGUI, Context CTX){
        mode = 1;
        fragment = expenseFragment;
        activity = activityGUI;
        context = CTX;
    }

    @Override
    public void run() {
        switch (mode){
            // The mode 1 path; any exception is logged with a fixed tag, and fields after the
            // failing step stay unset.
            default:
                Activity hostActivity = activity;
                Context appContext = context;
                BillEditFragment editor = fragment;
                try
                {
                    ActivityHost dialogs = editor.host;
                    Runnable task = new UiUpdateTask(editor, 8, dialogs);
                    DelayTask delay = new DelayTask(18);
                    // The UiUpdateTask (mode 8) is queued through TaskRunner behind a DelayTask
                    // before the fields below are written.
                    TaskRunner.execute(hostActivity, delay, task);
                    editor.amountInput.setText(editor.bill.getAmountText());
                    editor.noteInput.setText(editor.bill.getDescription());
                    editor.loadPhotoList();
                    editor.createdText.setText(AppUtils.formatDate(appContext, editor.bill.getCreatedAt()));
                    editor.updatedText.setText(AppUtils.formatDate(appContext, editor.bill.getUpdatedAt()));
                }
                catch (Exception e)
                {
                    ErrorLogger.log(e, new StringBuilder("BEP483: "), "acmeCodeBEP");
                }
                break;

            case 0:
                BillEditFragment expenseFragment = fragment;
                List<Long> contacts = expenseFragment.bill.getPayerIds();
                Context localContext = context;
                ArrayList<Person> people = Person.loadSelected(localContext,expenseFragment.group);
                MultiModeSpinnerAdapter spinnerAdapter = new MultiModeSpinnerAdapter(localContext,people,expenseFragment.payerSpinner);
                // index counts people before the first id match; with no match it ends at
                // people.size(), e.g. payer 7 absent from 3 people gives 3, and with no payer (-1)
                // it stays 0.
                int index = 0;
                long payerId;
                if (contacts != null && contacts.size() != 0)
                {
                    payerId = contacts.get(0);
                }
                else{
                    payerId = -1;
                }
                if (payerId>=0)
                {
                    for (Person  person: people  )
                    {
                        if (payerId == person.id) {
                            break;
                        }
                        index++;
                    }
                }
                int position = index;
                Runnable configDropdown = new SpinnerInitTask(expenseFragment, spinnerAdapter, payerId, position);
                Activity contextActivity = activity;
                // Only the spinner wiring is posted to the UI thread; the people list is loaded on
                // whichever thread runs this task.
                contextActivity.runOnUiThread(configDropdown);
        }

    }

}
