package app.ui.fragments;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Page transformer of the first-run pager: a page fades as it scrolls away from the centre.
 */
public final class FadePageTransformer implements ViewPager2.PageTransformer {

    public FadePageTransformer() {
    }

    @Override
    public final void transformPage(View page, float position) {
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
