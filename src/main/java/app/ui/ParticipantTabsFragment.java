/*
 * Participant screen with two tabs in a ViewPager, the plain list and the header variant, hosted
 * on the child fragment manager so they live inside this fragment. Each start or refresh sets the
 * title, hides the activity's menu items, calls toggleDrawer(true) and, once the pager exists,
 * posts a delayed SwitchRunnable with code 22. The floating button and the banner hint are handed
 * to MainClickListener and AdLoadRequest with fixed codes.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.list.TabPagerAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.quaveren.splitbills.MainActivity;
import com.quaveren.splitbills.R;

import app.ads.AdLoadRequest;

import app.actions.DelayTask;
import app.actions.MainClickListener;
import app.task.SwitchRunnable;

import app.base.ActivityHost;
import app.base.BaseFragment;

import app.util.AppUtils;
import app.threading.TaskRunner;

public class ParticipantTabsFragment extends BaseFragment {

    public TabPagerAdapter pagerAdapter;

    public ParticipantTabsFragment() {
        super();
    }


    @Override
    public final void onStart() { super.onStart();
        setupToolbar();
    }

    @Override
    public final void refresh() {
        setupToolbar();
    }

    public final void setupToolbar() {
        // pagerAdapter is set in onCreateView, so the delayed task is posted only after the tabs
        // exist; the toolbar lines below run either way.
        if (pagerAdapter != null) {
            TaskRunner.execute(getActivity(), new DelayTask(18), new SwitchRunnable(this, 22));
        }
        ActivityHost host = this.host;
        ((MainActivity) host).setTitleText(getString(R.string.participants_title));
        ((MainActivity) host).setMenuItemsVisible(false);
        ((MainActivity) host).toggleDrawer(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final var rootView = inflater.inflate(R.layout.fragment_tabs, container, false);
        pagerAdapter = new TabPagerAdapter(this.getChildFragmentManager());
        // Tab order follows the order of addTab: index 0 is the plain list, index 1 the header
        // list.
        pagerAdapter.addTab(new ParticipantListFragment(), getString(R.string.tab_active));
        pagerAdapter.addTab(new SelectableListFragment(), getString(R.string.tab_all));
        var viewPager = (ViewPager) rootView.findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        ((TabLayout) rootView.findViewById(R.id.tabs)).setupWithViewPager(viewPager);
        var floatingActionButton = (FloatingActionButton) rootView.findViewById(R.id.button_accept);
        floatingActionButton.setOnClickListener(new MainClickListener(this,14));
        var banner = (TextView) rootView.findViewById(R.id.banner);
        if( banner != null){
            var activity = getActivity();
            AppUtils.pulseHint(banner, new AdLoadRequest(this,7),activity);
        }
        return rootView;
    }

}
