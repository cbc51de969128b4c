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
import app.list.ListAdapter;

import app.task.SwitchRunnable;

import com.quaveren.splitbills.MainActivity;

import base.ActivityHost;
import base.BaseFragment;

import compat.SpinnerSelectListener;

import model.ActionRequest;

import recycler.RecyclerSetup;

import scroll.ListItemAnimator;

import ui.AppActivity;
import ui.FragmentCallback;

import java.util.ArrayList;
import java.util.List;

import ads.WeakCache;

public class BillGroupFragment extends BaseFragment {
    /**
     * refreshing blocks re-entry until the next pause or resume clears it.
     */
    public long lastUpdateTime = 0L;
    public List bills;
    public ActionRequest billGroup = new ActionRequest();
    public boolean refreshing = false;
    public RecyclerView recyclerView;

    @Override
    public final void onPause() {
        this.called = true;
        // Cleared on pause and resume so a refresh that never finished cannot block later ones.
        this.refreshing = false;
    }

    @Override
    public final void onResume() {
        this.called = true;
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
        if (this.recyclerView != null && activity != null) {
            // UI work posted only when the list view exists and the fragment is attached; the
            // title is set either way.
            activity.runOnUiThread(new SwitchRunnable(this, 14));
        }
        ActivityHost activityHost = this.host;
        ActionRequest actionRequest = this.billGroup;
        // Empty title when no group, though onCreateView keeps a non-null default.
        String str = actionRequest != null ? actionRequest.title : "";
        ((MainActivity) activityHost).setToolbarTitle(str);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup group, Bundle bundle) {
        View inflate = layoutInflater.inflate(2131427404, group, false);
        WeakCache assistant = WeakCache.instance;
        ActionRequest actionRequest = (ActionRequest) assistant.get("BLPGroupKey");
        if (actionRequest != null) {
            this.billGroup = actionRequest;
        }
        Object obj = assistant.get("BLPBillListKey");
        // The type check ignores any other object stored under the key; a missing list becomes
        // empty.
        if (obj instanceof BillListHolder) {
            this.bills = ((BillListHolder) obj).bills;
        }
        if (this.bills == null) {
            this.bills = new ArrayList();
        }
        Context context = getContext();
        AppActivity activity = getActivity();
        // The list, animator, spinner and scroll listener are wired only while attached; otherwise
        // recyclerView stays null and refresh skips UI work.
        if (context != null && activity != null) {
            this.recyclerView = (RecyclerView) inflate.findViewById(2131231055);
            this.recyclerView.setHasFixedSize(true);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(1));
            this.recyclerView.setItemAnimator(new ListItemAnimator());
            try {
                this.recyclerView.setAdapter(new AddItemAdapter());
            } catch (Exception e) {
                e.printStackTrace();
            }
            RecyclerSetup.attach(activity, this.recyclerView, new FragmentCallback(this, activity, context));
            AppCompatSpinner appCompatSpinner = (AppCompatSpinner) inflate.findViewById(2131230860);
            appCompatSpinner.setPrompt(getString(2131820770));
            appCompatSpinner.setAdapter(new ListAdapter(group.getContext(), appCompatSpinner));
            appCompatSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this, 2));
            // A fresh {0} counter starts each new view at zero scroll.
            this.recyclerView.h(new ScrollHideListener(new int[]{0}, getResources().getDimensionPixelSize(2131099653), appCompatSpinner, 0));
        }
        return inflate;
    }
}
