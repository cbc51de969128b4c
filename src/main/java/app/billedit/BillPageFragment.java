/*
 * Shows one bill group as a page: its description, a tab pager with a bills tab and a summary tab,
 * a floating action button, and archive, restore and edit options. onCreateView takes the group
 * from the shared WeakCache key "BillPageGroup", and the edit action writes it back under the same
 * key before navigating. refreshPages pushes the title, menu and main content to the hosting
 * MainActivity. Resume and refresh both call it, and refresh then also refreshes each tab
 * fragment.
 */
package app.billedit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.quaveren.splitbills.MainActivity;
import com.quaveren.splitbills.R;

import ads.WeakCache;

import app.actions.MainClickListener;
import app.list.TabPagerAdapter;

import app.base.ActivityHost;
import app.base.BaseFragment;

import app.cache.group.ActionRequest;

import app.util.AppUtils;

public class BillPageFragment extends BaseFragment {
    /**
     * Set by onCreateView, which never leaves it null. refreshPages and the menu actions
     * dereference it without checks.
     */
    public ActionRequest billGroup;
    public TabPagerAdapter pagerAdapter;

    @Override
    public final void onMenuItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        ActivityHost activityHost = this.host;
        if (itemId == R.id.action_edit) {
            // Stores the group under the same key that this fragment's onCreateView reads.
            WeakCache.instance.put(this.billGroup, "BillPageGroup");
            ((MainActivity) activityHost).navigateTo(new app.ui3.GroupEditFragment());
        } else if (itemId == R.id.action_delete) {
            // Archive: the changed group is saved before the snackbar shows. Then the live options
            // menu is rebuilt, so item visibility is recomputed from the saved group's closedFlag.
            this.billGroup.setFlag(true);
            this.billGroup.save(getContext());
            String message = getString(R.string.archived);
            MainActivity mainActivity = (MainActivity) activityHost;
            mainActivity.showSnackbar(message);
            Menu menu = MainActivity.optionsMenu;
            if (menu != null) {
                synchronized (Boolean.TRUE) {
                    addMenuItems(menu);
                }
            }
        } else if (itemId == R.id.action_enable) {
            // Restore: the same save-and-notify steps, but the menu is refreshed by handing
            // MainActivity a new BillMenuHandler instead of editing optionsMenu directly.
            this.billGroup.setFlag(false);
            this.billGroup.save(getContext());
            String message = getString(R.string.restored);
            MainActivity mainActivity = (MainActivity) activityHost;
            mainActivity.showSnackbar(message);
            mainActivity.applyMenu(new BillMenuHandler(this));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Pages are refreshed on resume only while the fragment is marked active.
        if (!this.active) {
            return;
        }
        refreshPages();
    }

    @Override
    public final void refresh() {
        refreshPages();
        // Requires onCreateView to have run first, because that is where pagerAdapter is created.
        int size = this.pagerAdapter.fragments.size();
        for (int i = 0; i < size; i++) {
            // Each child's refresh is wrapped separately, so one failing tab does not stop the
            // others.
            try {
                ((BaseFragment) this.pagerAdapter.fragments.get(i)).refresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void addMenuItems(Menu menu) {
        Context context = getContext();
        // Without a context the item titles cannot be loaded, so the menu is left unchanged.
        if (context == null) {
            return;
        }
        AppUtils.addMenuItem(context, menu, getString(R.string.archive), R.id.action_delete, R.drawable.ic_archive);
        AppUtils.addMenuItem(context, menu, getString(R.string.restore), R.id.action_enable, R.drawable.ic_restore);
        AppUtils.addMenuItem(context, menu, getString(R.string.edit), R.id.action_edit, R.drawable.ic_edit);
        MenuItem findItem = menu.findItem(R.id.action_delete);
        MenuItem findItem2 = menu.findItem(R.id.action_enable);
        MenuItem findItem3 = menu.findItem(R.id.action_edit);
        ActionRequest group = this.billGroup;
        // Visibility rules: no group hides all three items; closedFlag "1" shows restore and hides
        // archive; any other value shows archive and hides restore. Edit is shown whenever a group
        // exists.
        if (group == null) {
            if (findItem != null) {
                findItem.setVisible(false);
            }
            if (findItem2 != null) {
                findItem2.setVisible(false);
            }
            if (findItem3 != null) {
                findItem3.setVisible(false);
            }
            return;
        }
        if (group.closedFlag.equals("1")) {
            if (findItem != null) {
                findItem.setVisible(false);
            }
            if (findItem2 != null) {
                findItem2.setVisible(true);
            }
        } else {
            if (findItem != null) {
                findItem.setVisible(true);
            }
            if (findItem2 != null) {
                findItem2.setVisible(false);
            }
        }
        if (findItem3 != null) {
            findItem3.setVisible(true);
        }
    }

    /**
     * Synchronized on this fragment so that concurrent callers do not interleave the title and
     * menu updates. Needs billGroup to be set, which onCreateView guarantees.
     */
    public final synchronized void refreshPages() {
        ActivityHost activityHost = this.host;
        String title = this.billGroup.name;
        MainActivity mainActivity = (MainActivity) activityHost;
        mainActivity.setTitleText(title);
        mainActivity.applyMenu(new BillMenuHandler(this));
        mainActivity.showMainContent();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Clearing first means the menu holds only this page's items once they are re-added.
        menu.clear();
        addMenuItems(menu);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_bill_page, container, false);
        // Without this call, onCreateOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true);
        ActionRequest actionRequest = (ActionRequest) WeakCache.instance.get("BillPageGroup");
        this.billGroup = actionRequest;
        if (actionRequest == null) {
            // A fresh ActionRequest spares later code null checks when nothing was cached.
            this.billGroup = new ActionRequest();
        }
        ((TextView) inflate.findViewById(R.id.description)).setText(this.billGroup.description);
        this.pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        this.pagerAdapter.addTab(new BillListTabFragment(), getString(R.string.tab_bills));
        this.pagerAdapter.addTab(new GroupSummaryFragment(), getString(R.string.tab_summary));
        ViewPager viewPager = (ViewPager) inflate.findViewById(R.id.pager);
        viewPager.setAdapter(this.pagerAdapter);
        ((TabLayout) inflate.findViewById(R.id.tabs)).setupWithViewPager(viewPager);
        ((FloatingActionButton) inflate.findViewById(R.id.fab)).setOnClickListener(new MainClickListener(this, 7));
        TextView textView = (TextView) inflate.findViewById(R.id.fab_hint);
        // The hint view is optional in the layout, so the pulse is set up only when the view
        // exists.
        if (textView != null) {
            AppUtils.pulseHint(textView, new BillMenuHandler(this), getActivity());
        }
        return inflate;
    }
}
