/*
 * Runnable the intro pager queues through TaskRunner, chosen by mode. Mode 0 restores the saved
 * page and shows the next button. Mode 1 tells MainActivity the pager is shown. Mode 2 does the
 * same, sets pagerActive and, if an overlay exists, queues MainActivityTask mode 10. Any other
 * mode queues MainActivityTask mode 7 when an overlay exists and hides both buttons.
 */
package app.ui.fragments;

import android.view.View;

import app.actions.MainActivityTask;
import app.threading.TaskRunner;

import com.quaveren.splitbills.MainActivity;

public final class PagerTask implements Runnable {
    public final int mode;
    public final IntroPagerFragment fragment;

    public PagerTask(IntroPagerFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Return to the page that was shown before the pause
                IntroPagerFragment fragment = this.fragment;
                try {
                    // If onPause saved 3 and moved the pager to 2, this returns it to page 3.
                    fragment.pager.setCurrentItem(fragment.currentPage);
                    fragment.nextButton.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            // Unlike mode 0, modes 1, 2 and the default run outside try, so an exception such as a
            // failed cast propagates from run.
            case 1:
                ((MainActivity) this.fragment.activity).onPagerShown();
                return;
            case 2:
                IntroPagerFragment fragment2 = this.fragment;
                ((MainActivity) fragment2.activity).onPagerShown();
                MainActivity host = (MainActivity) fragment2.activity;
                // Set on every resume through refreshHost; onDestroyView sets it back to false.
                host.pagerActive = true;
                if (host.overlay != null) {
                    TaskRunner.execute(host, null, new MainActivityTask(host, 10));
                }
                return;
            // Queues MainActivityTask mode 7 when an overlay exists, then hides both buttons;
            // IntroPagerFragment.onPause() uses mode 3.
            default:
                IntroPagerFragment fragment3 = this.fragment;
                MainActivity host2 = (MainActivity) fragment3.activity;
                if (host2.overlay != null) {
                    TaskRunner.execute(host2, null, new MainActivityTask(host2, 7));
                }
                // GONE rather than INVISIBLE, so the hidden buttons also take no layout space.
                fragment3.nextButton.setVisibility(View.GONE);
                fragment3.prevButton.setVisibility(View.GONE);
                return;
        }
    }
}
