/*
 * Hosts two tabs, a group list and its reversed variant, in a view pager, and keeps the toolbar
 * title and options menu in line with this page. refresh updates the toolbar and then every tab
 * fragment. onResume updates only the toolbar, and only while the fragment is active.
 */
package app.ui3;

import app.threading.TaskRunner;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.actions.MainClickListener;
import app.ads.AdLoadRequest;
import app.base.ActivityHost;
import app.base.BaseFragment;
import app.list.TabPagerAdapter;
import app.task.SwitchRunnable;
import app.util.AppUtils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.quaveren.splitbills.MainActivity;
import com.quaveren.splitbills.R;

public class GroupTabsFragment extends BaseFragment {
	
	public ViewPager pager;
	
	@Override
	public final synchronized void onResume() {
		super.onResume();
		if(!active) return;
		refreshToolbar();
	}
	
	@Override
	public final synchronized void refresh() {
		refreshToolbar();
		try {
			TabPagerAdapter adapter =
					(TabPagerAdapter)pager.getAdapter();
			if(adapter != null) {
				// Each tab is refreshed in its own try, so one failure does not skip the rest;
				// every tab must be a BaseFragment.
				for(int i = 0, size = adapter.fragments.size(); i < size; i++) {
					try {
						((BaseFragment) adapter.fragments.get(i)).refresh();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public final void refreshToolbar() {
		ActivityHost host = this.host;
		String title = getString(R.string.ActivePage);
		final MainActivity activity = (MainActivity)host;
		activity.setTitle(title);
		// The shared options menu may not exist yet; when it does, it is cleared and refilled from
		// menu_main.
		if(MainActivity.optionsMenu != null){
			try {
				// Boolean.TRUE is one shared object, so this lock is shared with any other code
				// that synchronizes on it.
				synchronized (Boolean.TRUE) {
					MainActivity.optionsMenu.clear();
					activity.getMenuInflater().inflate(R.menu.menu_main,
							MainActivity.optionsMenu);
				}
			} catch (Exception e) {
				AppUtils.logError(e, "sampleAppCodeMA", "585");
			}
		}
		activity.showMainContent();
		SwitchRunnable runnable = new SwitchRunnable(activity, 19);
		TaskRunner.execute(getActivity(), null, runnable);
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
								   Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.viewpager, container, false);
		TabPagerAdapter adapter =
				new TabPagerAdapter(getChildFragmentManager());
		// Tab order follows the order of addTab calls: the plain list first, the reversed list
		// second.
		adapter.addTab(new GroupListFragment(), getString(R.string.PurchasesData));
		adapter.addTab(new ActiveListFragment(), getString(R.string.ActiveTab));
		pager = view.findViewById(R.id.pager);
		pager.setAdapter(adapter);
		TabLayout layout = view.findViewById(R.id.tabs);
		layout.setupWithViewPager(pager);
		FloatingActionButton fab = view.findViewById(R.id.fab);
		fab.setOnClickListener(new MainClickListener(this, 12));
		TextView searchButton = view.findViewById(R.id.search_button);
		// The search button may be missing from the layout, and then the hint is skipped.
		if(searchButton != null) {
			FragmentActivity activity = getActivity();
			AppUtils.pulseHint(searchButton, new AdLoadRequest(this, 6), activity);
		}
		return view;
	}
}
