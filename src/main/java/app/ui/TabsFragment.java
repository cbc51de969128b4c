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

/**
 * Host screen with two tabs, a plain list and a list with header, plus an add button and an
 * optional banner.
 */
public class TabsFragment extends BaseFragment {

    public TabPagerAdapter pagerAdapter;

    public TabsFragment() {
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
        // The delayed switch is posted only once the adapter exists, which means the view has been
        // created; the title and toolbar settings apply anyway.
        if (pagerAdapter != null) {
            TaskRunner.execute(getActivity(), new DelayTask(18), new SwitchRunnable(this, 22));
        }
        // Top-level screen: drawer and back navigation are both turned off here.
        ActivityHost host = this.host;
        ((MainActivity) host).setTitleText(getString(2131820772));
        ((MainActivity) host).setMenuItemsVisible(false);
        ((MainActivity) host).toggleDrawer(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final var rootView = inflater.inflate(2131427397, container, false);
        // Child fragment manager so the tab pages belong to this fragment's lifecycle.
        pagerAdapter = new TabPagerAdapter(this.getChildFragmentManager());
        pagerAdapter.addTab(new RecyclerFragment(), getString(2131820666));
        pagerAdapter.addTab(new SelectableListFragment(), getString(2131820612));
        var mViewPager = (ViewPager) rootView.findViewById(R.id.container);
        mViewPager.setAdapter(pagerAdapter);
        ((TabLayout) rootView.findViewById(R.id.tabs)).setupWithViewPager(mViewPager);
        var floatingActionButton = (FloatingActionButton) rootView.findViewById(R.id.button_accept);
        floatingActionButton.setOnClickListener(new MainClickListener(this,14));
        var button = (TextView) rootView.findViewById(R.id.banner);
        // The banner view is optional in the layout.
        if( button != null){
            var activity = getActivity();
            AppUtils.pulseHint(button, new AdLoadRequest(this,7),activity);
        }
        return rootView;
    }

}
