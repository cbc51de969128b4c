/*
 * Hosts two category tabs in a ViewPager, an ordinary CategoryListFragment and a
 * FixedListFragment. On every resume or refresh it sets the activity's toolbar for the categories
 * screen. The pager adapter is built in onCreateView with the child fragment manager, so the tab
 * fragments are nested under this one. Once the adapter exists, each toolbar update also queues
 * task 17. The FAB and the ad label get their own listeners with fixed action codes.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.actions.MainClickListener;
import app.list.TabPagerAdapter;
import app.task.SwitchRunnable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.quaveren.splitbills.MainActivity;
import com.quaveren.splitbills.R;

import app.util.AppUtils;
import app.threading.TaskRunner;

import androidx.fragment.app.FragmentActivity;

import app.ads.AdLoadRequest;

import app.base.BaseFragment;

public class CategoryTabsFragment extends BaseFragment {

    public TabPagerAdapter pagerAdapter;

    @Override
    public final void onResume() {

        super.onResume();
        updateToolbar();

    }

    @Override
    public final void refresh() {

        updateToolbar();

    }

    public final void updateToolbar() {

        // Task 17 is queued only after onCreateView() has created the adapter; before that only the toolbar
        // is set.
        if (pagerAdapter != null) {
            SwitchRunnable task = new SwitchRunnable(this, 17);
            TaskRunner.execute(this.getActivity(), null, task);
        }
        String title = this.getString(R.string.categories_title);
        MainActivity mainActivity = (MainActivity) this.host;
        mainActivity.setTitleText(title);
        mainActivity.setMenuItemsVisible(false);
        // Enables the drawer, which the category edit screen turns off.
        mainActivity.toggleDrawer(true);

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_category_viewpager, container, false);

        // The child fragment manager ties the tab fragments' lifecycle to this fragment rather
        // than to the activity.
        pagerAdapter = new TabPagerAdapter(this.getChildFragmentManager());
        String label1 = this.getString(R.string.tab_normal);
        pagerAdapter.addTab(new CategoryListFragment(), label1);
        String label2 = this.getString(R.string.tab_fixed);
        pagerAdapter.addTab(new FixedListFragment(), label2);

        ViewPager viewPager = view.findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabs = view.findViewById(R.id.categories_sc);
        // Builds the tab row from the pager's pages and keeps the selected tab in step with
        // swiping.
        tabs.setupWithViewPager(viewPager);

        FloatingActionButton fab = view.findViewById(R.id.fab);
        fab.setOnClickListener(new MainClickListener(this, 9));

        TextView adView = view.findViewById(R.id.ad_label);
        // Layouts without an ad label skip the hint.
        if (adView != null) {
            FragmentActivity activity = getActivity();
            AppUtils.pulseHint(adView, new AdLoadRequest(this, 5), activity);
        }

        return view;

    }
}
