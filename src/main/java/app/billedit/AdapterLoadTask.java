/*
 * Builds the category spinner adapter for the bill editor. An icon adapter is used when the
 * reference flag is set; otherwise a header adapter bound to the fragment's category spinner is
 * used. The adapter's items and the bill's tag ids are read here, then everything goes to a
 * SpinnerSetupTask posted to the activity's UI thread, which installs the adapter and its
 * selection listener.
 */
package app.billedit;

import android.app.Activity;
import android.content.Context;

import entries.Category;
import app.list.HeaderSpinnerAdapter;
import app.list.IconSpinnerAdapter;
import app.list.SelectableAdapter;

import java.util.ArrayList;
import java.util.List;

public final class AdapterLoadTask implements Runnable
{
    public final BillEditFragment fragment;
    public final boolean hasReference;
    public final Context context;
    public final Activity activity;

    public AdapterLoadTask(BillEditFragment expenseFragment, boolean checkForImage,Context CTX, Activity activityCTX){
        context = CTX;
        fragment = expenseFragment;
        hasReference = checkForImage;
        activity = activityCTX;
    }




    @Override
    public void run() {
        BillEditFragment expenseFragment = fragment;
        Context CTX = context;
        SelectableAdapter spinnerAdapter;
        boolean checkForImage = hasReference;
        if (checkForImage)
        {
            spinnerAdapter = new IconSpinnerAdapter(CTX);
        }
        else {
            spinnerAdapter = new HeaderSpinnerAdapter(CTX, expenseFragment.categorySpinner);
        }
        // A blank Category is created here and later filled by the selection listener when a tag
        // is loaded.
        Category dataModel = new Category();
        ArrayList spinnerItems = spinnerAdapter.getItems();
        List<Long> categoryIds = expenseFragment.bill.getTagIds();
        Activity act = activity;
        // Widget changes must run on the UI thread, so setup is posted rather than done here;
        // items and ids are captured before posting.
        act.runOnUiThread(new SpinnerSetupTask(expenseFragment, spinnerAdapter, checkForImage, act, dataModel, CTX, categoryIds, spinnerItems));
    }
}
