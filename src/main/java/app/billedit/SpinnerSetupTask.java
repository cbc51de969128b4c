/*
 * Runs on the UI thread after AdapterLoadTask posts it. It installs the category adapter and a
 * SpinnerItemListener built from the same flag, Category and context, then makes the spinner
 * visible. With no bill it stops there. With the reference flag set it shows the reference icon in
 * the light tint. Otherwise, when the bill has a tag and the adapter has items, it posts an
 * IndexedRunnable with mode 2 for the first tag's position.
 */
package app.billedit;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import entries.Category;
import app.list.SelectableAdapter;
import app.tasks.IndexedRunnable;

import com.quaveren.splitbills.R;

import java.util.ArrayList;
import java.util.List;

public final class SpinnerSetupTask implements Runnable
{
    public final Activity activity;
    public final List<Long> ids;
    public final SelectableAdapter adapter;
    public final boolean hasReference;
    public final Category dataModel;

    public final Context context;
    public final ArrayList items;
    public final BillEditFragment fragment;

    public SpinnerSetupTask(BillEditFragment expenseFragment, SelectableAdapter spinnerAdapter, boolean hasImageCheck, Activity activity0, Category emptyModel, Context context0, List<Long> categoryIds, ArrayList categories){
        fragment = expenseFragment;
        adapter = spinnerAdapter;
        hasReference = hasImageCheck;
        dataModel = emptyModel;
        context = context0;
        items = categories;
        ids = categoryIds;
        activity = activity0;
    }


    @Override
    public void run() {
        BillEditFragment expenseFragment = fragment;
        SelectableAdapter spinnerAdapter = adapter;
        Context appContext = context;
        boolean hasImageState = hasReference;
        Activity hostActivity = activity;
        expenseFragment.categorySpinner.setAdapter(spinnerAdapter);
        expenseFragment.categorySpinner.setOnItemSelectedListener(new SpinnerItemListener(expenseFragment, hasImageState, hostActivity, spinnerAdapter, dataModel, appContext));

        expenseFragment.categorySpinner.setVisibility(View.VISIBLE);
        // The adapter and listener are installed before this check, so the spinner works without a
        // bill; only the icon and the preselection need one.
        if (expenseFragment.bill == null){
            //noinspection UnnecessaryReturnStatement
            return;
        }
        else if (hasImageState)
        {
            expenseFragment.photoIcon.setImageResource(R.drawable.ic_bill_reference);
            expenseFragment.photoIcon.setColorFilter(appContext.getResources().getColor(R.color.lightColor));
            expenseFragment.photoIcon.setVisibility(View.VISIBLE);
        }
        else {
            // items is the adapter's list captured when the task was built; both lists must be
            // non-empty before a position is looked up.
            if (ids != null && ids.size() > 0   && items.size() > 0)
            {
                int index = spinnerAdapter.findPosition(ids.get(0));
                hostActivity.runOnUiThread(new IndexedRunnable(index, 2, expenseFragment));
            }
        }
    }



}
