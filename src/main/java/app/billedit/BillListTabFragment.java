/*
 * Hosts a bill list tab. onCreateView wires a recycler with a placeholder adapter, a sort spinner
 * and a scroll listener, and takes the page group from the shared WeakCache when one is stored
 * there. refresh posts a UiUpdateTask in mode 11 to the UI thread. The refreshPending flag lets at
 * most one post through between lifecycle resets: onResume clears it and refreshes, while onPause
 * only clears it.
 */
package app.billedit;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaveren.splitbills.R;

import ads.UiUpdateTask;
import ads.WeakCache;
import app.base.BaseFragment;
import app.list.AddItemAdapter;
import app.list.HeaderSpinnerAdapter;
import app.listeners.SpinnerSelectListener;
import app.cache.group.ActionRequest;
import app.widget.ListItemAnimator;

public class BillListTabFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public long lastUpdate;
    public ActionRequest pageGroup = new ActionRequest();
    public long epochStart = Long.MIN_VALUE;
    /**
     * Set when a UI update has been posted; cleared by onResume and onPause so the next refresh can post
     * again.
     */
    public boolean refreshPending = false;

    @Override
    public final void onResume() {
        super.onResume();
        refreshPending = false;
        refresh();
    }

    @Override
    public final void onPause() {
        super.onPause();
        refreshPending = false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bill_list, container, false);

        // The default empty ActionRequest is kept when the cache holds nothing under that key, so
        // pageGroup is never null here.
        ActionRequest cachedGroup = (ActionRequest) WeakCache.instance.get("BillPageGroup");
        if (cachedGroup != null) {
            pageGroup = cachedGroup;
        }

        Context context = getContext();
        ui.AppActivity activity = (ui.AppActivity) getActivity();
        // Without a context or activity the view is returned unwired, so recyclerView stays null
        // and refresh posts nothing.
        if (context == null || activity == null) {
            return view;
        }

        recyclerView = (RecyclerView) view.findViewById(R.id.billpage_list);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemAnimator itemAnimator = new ListItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);
        try {
            // The recycler starts with an AddItemAdapter placeholder; if setting it fails, the
            // error is only printed and the recycler is left without an adapter.
            recyclerView.setAdapter(new AddItemAdapter());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        AppCompatSpinner statusSpinner = (AppCompatSpinner) view.findViewById(R.id.balancesort_spinner);
        statusSpinner.setPrompt(getString(R.string.sort_prompt));
        statusSpinner.setAdapter(new HeaderSpinnerAdapter(container.getContext(), statusSpinner));
        statusSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this, 3));

        // A one-element array hands the listener the same int cell rather than a copied value; the
        // threshold is the header height resource converted to pixels.
        final int[] layoutFlag = {0};
        int thresholdPx = getResources().getDimensionPixelSize(R.dimen.header_height);
        recyclerView.addOnScrollListener(new ScrollHideListener(layoutFlag, thresholdPx, statusSpinner, 1));
        return view;
    }

    @Override
    public final void refresh() {
        // A refresh is already queued; skipping avoids stacking duplicate UI updates until onResume or onPause
        // clears the flag.
        if (refreshPending) {
            return;
        }

        // The flag is set before the null checks, so a call that could not post because
        // recyclerView or the activity is missing still blocks later calls until onResume or
        // onPause clears it.
        refreshPending = true;
        Activity activity = getActivity();
        if (recyclerView != null && activity != null) {
            activity.runOnUiThread(new UiUpdateTask(this, 11, activity));
        }
    }
}
