/*
 * Hosts the seven-page ViewPager2 built from IntroPagerAdapter, with next and back buttons, and
 * keeps MainActivity informed as the pager appears and closes. onCreateView wires the pager, a
 * PageChangeCallback and both PagerClickListener modes, then queues PagerTask mode 1. onResume
 * queues mode 2 through refreshHost, then mode 0 to return to currentPage. onPause saves the page,
 * steps back one, and queues mode 3 to hide the buttons. refresh forwards to the visible page. The
 * tasks and onDestroyView cast activity to MainActivity.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quaveren.splitbills.MainActivity;
import com.quaveren.splitbills.R;

import ui.AppActivity;
import app.base.ActivityHost;
import app.base.BaseFragment;
import base.RefreshableFragment;
import callbacks.PageChangeCallback;
import app.util.AppUtils;
import app.threading.TaskRunner;
import app.actions.MainActivityTask;

import java.util.ArrayList;

/**
 * Host for the ViewPager2 of RefreshableFragment pages, with next and back buttons and the page
 * saved across onPause() and onResume().
 */
public class IntroPagerFragment extends BaseFragment {

    /**
     * Null until onCreateView; while it is null, onPause and onResume run their task inline
     * instead of queueing it.
     */
    public ViewPager2 pager;
    /**
     * Copied from host in onCreateView; PagerTask, PagerClickListener and onDestroyView read it,
     * most of them as a MainActivity.
     */
    public ActivityHost activity;
    public FloatingActionButton nextButton, prevButton;
    /**
     * Page index saved by onPause and reapplied by PagerTask mode 0; it starts at 0, so a resume
     * before any pause shows the first page.
     */
    public int currentPage;

    public IntroPagerFragment() {
        currentPage = 0;
    }

    public final void refreshHost() {
        try {
            // Mode 2 reports the pager as shown, sets pagerActive and, if an overlay exists,
            // queues MainActivityTask mode 10.
            PagerTask refresh = new PagerTask(this, 2);

            TaskRunner.execute(getActivity(), null, refresh);
        } catch (Exception e) { AppUtils.logError(e, "exampleCodeTP", "192"); }
    }

    /**
     * The page is saved before stepping back one page, so onResume() can return to it through PagerTask
     * mode 0.
     */
    @Override
    public final void onPause() {
        super.onPause();

        try {
            PagerTask hideTask = new PagerTask(this, 3);

            if (pager != null) {
                // For example, on page 3 currentPage becomes 3 and the pager moves to page 2; on
                // page 0 Math.max keeps it at 0.
                currentPage = pager.getCurrentItem();
                pager.setCurrentItem(Math.max(currentPage - 1, 0));
                // Mode 3 hides both buttons and queues MainActivityTask mode 7 when an overlay
                // exists.
                TaskRunner.execute(getActivity(), null, hideTask);
            } else {
                hideTask.run();
            }

        } catch(Exception e) { AppUtils.logError(e, "exampleCodeTP", "171"); }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Handed to TaskRunner before the restore task, so mode 2 is queued ahead of mode 0.
        refreshHost();

        try {
            PagerTask restoreTask = new PagerTask(this, 0);

            if (pager != null) {
                // Mode 0 moves back to currentPage, undoing the one-page step from onPause, and
                // makes the next button visible again.
                TaskRunner.execute(getActivity(), null, restoreTask);
            } else {
                restoreTask.run();
            }

        } catch(Exception e) { AppUtils.logError(e, "exampleCodeTP", "132"); }
    }

    @Override
    public final void refresh() {
        try {
            refreshHost();

            // FragmentStateAdapter tags each page "f" plus its item id, which here is the
            // position, so page 2 is found as "f2". If nothing matches, f is null and no page is
            // refreshed.
            Fragment f = getChildFragmentManager().findFragmentByTag("f" + pager.getCurrentItem());

            if (f instanceof RefreshableFragment) {
                RefreshableFragment r = (RefreshableFragment) f;
                r.refresh();
            }
        } catch (Exception e) { AppUtils.logError(e, "exampleCodeTP", "153"); }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.page_layout, container, false);
        activity = host;

        pager = v.findViewById(R.id.viewpager);
        IntroPagerAdapter adapter = new IntroPagerAdapter(IntroPagerFragment.this);
        pager.setAdapter(adapter);
        pager.setPageTransformer(new FadePageTransformer());
        // A limit of 10 is larger than the 7 pages, so every page stays created beside the current
        // one.
        pager.setOffscreenPageLimit(10);

        nextButton = v.findViewById(R.id.list_fab);
        prevButton = v.findViewById(R.id.pager_back);

        PageChangeCallback callback = new PageChangeCallback(this, 2);
        pager.registerOnPageChangeCallback(callback);

        nextButton.setOnClickListener(new PagerClickListener(this, 0));

        // Queued rather than run inline; mode 1 only tells MainActivity that the pager is shown.
        PagerTask task = new PagerTask(this, 1);
        TaskRunner.execute(getActivity(), null, task);

        prevButton.setOnClickListener(new PagerClickListener(this, 1));

        return v;
    }

    /**
     * Each RefreshableFragment is removed in its own transaction, each committed at once. This runs
     * when the view goes, while the child fragment manager holding the pages still takes commits
     * (stopped by then, so only ones allowing state loss).
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Remove the page fragments from the child fragment manager that holds them
        AppActivity host = (MainActivity) activity;
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f instanceof RefreshableFragment) {
                FragmentManager manager = getChildFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.remove(f);
                transaction.commitAllowingStateLoss();
            }
        }

        MainActivity mainActivity = (MainActivity)activity;
        // pagerActive is cleared before the overlay task is queued. Mode 7 is the same
        // MainActivityTask that PagerTask mode 3 queues on pause.
        mainActivity.pagerActive = false;
        if (mainActivity.overlay != null) {
            TaskRunner.execute(mainActivity, null, new MainActivityTask(mainActivity, 7));
        }

        ((MainActivity)activity).onPagerClosed();
    }
}
