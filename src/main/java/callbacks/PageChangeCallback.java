package callbacks;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.fragments.IntroPagerFragment;

/**
 * Page listener of the first-run pager; kind 2 shows the back button on every page but the first.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final IntroPagerFragment fragment;

    public PageChangeCallback(IntroPagerFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        switch (this.kind) {
            case 2:
                // The button may not exist yet, in which case the page change is ignored.
                if (fragment.prevButton != null) {
                    // Position 0 is the first page. Other kinds do nothing on a page change.
                    fragment.prevButton.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
                }
                return;
        }
    }
}
