/*
 * Handles category spinner selections, keeping the bill's tag ids and the photo icon in step. A
 * visible photo icon is animated first. With the reference flag set, only an icon update is
 * queued. Row 0 clears the tags. A later row with id -1 keeps the bill's current tag. Any other
 * row becomes the single tag, is loaded into the shared Category and is passed to a UI update. All
 * follow-up UI work goes through TaskRunner.
 */
package app.billedit;

import app.threading.TaskRunner;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import entries.Category;
import app.list.SelectableAdapter;
import app.tasks.IndexedRunnable;
import app.util.AppUtils;

import ads.UiUpdateTask;

public final class SpinnerItemListener implements AdapterView.OnItemSelectedListener
{

    public final BillEditFragment fragment;
    public final boolean hasReference;
    public final Activity activity;
    public final SelectableAdapter adapter;
    public final Category selection;
    public final Context context;

    public SpinnerItemListener (BillEditFragment expenseFragment, boolean checkImageSet, Activity activity0, SelectableAdapter spinnerAdapter, Category emptyBill, Context context0) {

        fragment = expenseFragment;
        hasReference = checkImageSet;
        activity = activity0;
        adapter = spinnerAdapter;
        selection = emptyBill;
        context = context0;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int index, long categoryId) {
        BillEditFragment expenseFragment = fragment;
        if (expenseFragment.photoIcon.getVisibility() == View.VISIBLE)
        {
            AppUtils.animateView(expenseFragment.photoIcon);
        }
        Activity act = activity;
        SelectableAdapter spinnerAdapter = adapter;
        Category record = selection;
        Context CTX = context;
        boolean checkForImage = hasReference;
        if (checkForImage)
        {
            TaskRunner.execute(act, null, new StatusUpdateTask(this, 0));
        }
        else if (index == 0)
        {
            List<Long> categoryIds = new ArrayList<Long>();
            expenseFragment.bill.setTagIds((ArrayList<Long>) categoryIds);
            TaskRunner.execute(act, null, new StatusUpdateTask(this, 1));
        }
        else if (index >0&& categoryId == -1L)
        {
            // Rows after 0 with id -1 carry no tag, so the bill's first tag position goes to
            // IndexedRunnable mode 3, or StatusUpdateTask mode 2 resets to row 0 when the bill has
            // none.
            List<Long> ids = expenseFragment.bill.getTagIds();
            if (ids.size()> 0)
            {
                Long itemId = ids.get(0);
                int position = spinnerAdapter.findPosition(itemId);
                TaskRunner.execute(act, null, new IndexedRunnable(position, 3, this));
            }
            else
            {
                TaskRunner.execute(act, null, new StatusUpdateTask(this, 2));
            }
        }
        else
        {
            List<Long> ids = new ArrayList<Long>();
            ids.add(categoryId);
            expenseFragment.bill.setTagIds((ArrayList<Long>) ids);
            // The same Category object is reused for every selection and reloaded from the id as a
            // string, e.g. id 42 is loaded as "42".
            String tagId = categoryId+"";
            record.load(CTX,tagId);
            TaskRunner.execute(act, null, new UiUpdateTask(this, 10, record));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

}
