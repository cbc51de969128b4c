/*
 * Shows one bill group's bills in a RecyclerView, with a sort spinner above the list. onCreateView
 * takes the group and its bill list from the shared WeakCache under "BLPGroupKey" and
 * "BLPBillListKey". It then wires up the list, its adapter factory, the spinner, and a scroll
 * listener that hides the spinner. refresh is the update entry point, and the refreshing flag lets
 * it run only once. onPause and onResume clear that flag, so each resume triggers one more
 * refresh.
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

import app.list.AddItemAdapter;
import app.list.HeaderSpinnerAdapter;

import app.task.SwitchRunnable;

import com.quaveren.splitbills.MainActivity;
import com.quaveren.splitbills.R;

import app.base.ActivityHost;
import app.base.BaseFragment;

import app.listeners.SpinnerSelectListener;

import app.cache.group.ActionRequest;

import app.util.AppUtils;

import app.widget.ListItemAnimator;

import ui.AppActivity;
import ui.BillListFactory;

import java.util.ArrayList;
import java.util.List;

import ads.WeakCache;

public class BillGroupFragment extends BaseFragment {
    public long lastUpdateTime = 0L;
    public List bills;
    public ActionRequest billGroup = new ActionRequest();
    /**
     * Guard for refresh. The first call sets it, and in this class only onPause and onResume clear
     * it, so further refresh calls between them return immediately.
     */
    public boolean refreshing = false;
    public RecyclerView recyclerView;

    @Override
    public final void onPause() {
        super.onPause();
        this.refreshing = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Clearing the guard first lets the refresh below run even if an earlier call left the
        // flag set.
        this.refreshing = false;
        refresh();
    }

    @Override
    public final void refresh() {
        if (this.refreshing) {
            return;
        }
        this.refreshing = true;
        Activity activity = getActivity();
        // The UI task is posted only after onCreateView has built the list and while the fragment
        // is attached. The title update below runs either way.
        if (this.recyclerView != null && activity != null) {
            activity.runOnUiThread(new SwitchRunnable(this, 14));
        }
        ActivityHost activityHost = this.host;
        ActionRequest actionRequest = this.billGroup;
        // Falls back to an empty title when billGroup has been set to null.
        String title = actionRequest != null ? actionRequest.name : "";
        ((MainActivity) activityHost).setTitleText(title);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_bill_list, container, false);
        WeakCache cache = WeakCache.instance;
        ActionRequest actionRequest = (ActionRequest) cache.get("BLPGroupKey");
        if (actionRequest != null) {
            this.billGroup = actionRequest;
        }
        Object cached = cache.get("BLPBillListKey");
        if (cached instanceof BillListHolder) {
            this.bills = ((BillListHolder) cached).bills;
        }
        // If neither the cache nor an earlier view supplied a list, start with an empty one so
        // later code never sees null.
        if (this.bills == null) {
            this.bills = new ArrayList();
        }
        Context context = getContext();
        AppActivity activity = (AppActivity) getActivity();
        if (context != null && activity != null) {
            this.recyclerView = (RecyclerView) inflate.findViewById(R.id.billpage_list);
            this.recyclerView.setHasFixedSize(true);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            this.recyclerView.setItemAnimator(new ListItemAnimator());
            try {
                // Installs a placeholder adapter first. A failure here is only logged, so
                // loadAdapter below still runs.
                this.recyclerView.setAdapter(new AddItemAdapter());
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppUtils.loadAdapter(activity, this.recyclerView, new BillListFactory(this, activity, context));
            AppCompatSpinner sortSpinner = (AppCompatSpinner) inflate.findViewById(R.id.balancesort_spinner);
            sortSpinner.setPrompt(getString(R.string.sort_prompt));
            sortSpinner.setAdapter(new HeaderSpinnerAdapter(container.getContext(), sortSpinner));
            sortSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this, 2));
            // The one-element offset array starts at 0, and the header height becomes the hide
            // threshold that ScrollHideListener measures scrolling against.
            this.recyclerView.addOnScrollListener(new ScrollHideListener(new int[]{0}, getResources().getDimensionPixelSize(R.dimen.header_height), sortSpinner, 0));
        }
        return inflate;
    }
}
