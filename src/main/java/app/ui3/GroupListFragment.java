/*
 * Shows a list of groups that starts with a placeholder adapter and later gets a fresh
 * GroupListAdapter through two TaskRunner steps. refresh guards against overlap with the
 * refreshing flag and hands the work to a SwitchRunnable.
 */
package app.ui3;

import app.threading.TaskRunner;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.cache.group.ActionRequest;
import app.list.AddItemAdapter;
import app.list.GroupListAdapter;
import app.task.SwitchRunnable;
import app.util.AppUtils;

import com.quaveren.splitbills.R;

public class GroupListFragment extends BaseFragment {
	
	public RecyclerView recyclerView;
	/**
	 * Copied into the adapter's loaded field by the setup task; ActiveListFragment sets it.
	 */
	public boolean reversed = false;
	
	/**
	 * Long.MIN_VALUE until the first loadData, then the save count seen at that load.
	 */
	public long lastUpdated = Long.MIN_VALUE;
	public boolean refreshing = false;
	
	@Override
	public final void onResume() {
		super.onResume();
		refresh();
	}
	
	@Override
	public final synchronized void refresh() {
		// While refreshing is set, further calls return. This class clears it only when there is
		// no list yet, so the refresh can run again once the view exists.
		if(refreshing) return;
		refreshing = true;
		if(recyclerView != null) {
			SwitchRunnable runnable = new SwitchRunnable(this, 20);
			TaskRunner.execute(getActivity(), null, runnable);
		} else {
			refreshing = false;
		}
	}
	
	// Data Loading
	
	public final void loadData() {
		try {
			GroupListAdapter adapter = new GroupListAdapter();
			FragmentAdapterTask applyTask = new FragmentAdapterTask(this, adapter, 0);
			// Action 1 sets up the adapter and action 0 attaches it; they go to TaskRunner in that
			// order, after lastUpdated is recorded.
			FragmentAdapterTask loadTask = new FragmentAdapterTask(this, adapter, 1);
			lastUpdated = ActionRequest.saveCount;
			TaskRunner.execute(getActivity(), loadTask, applyTask);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Fragment Lifecycle
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.list, container, false);
		recyclerView = view.findViewById(R.id.listItems);
		recyclerView.setHasFixedSize(false);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		// Placeholder until loadData attaches a GroupListAdapter.
		recyclerView.setAdapter(new AddItemAdapter());
		return view;
	}
}
