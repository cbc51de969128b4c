package pager;

import androidx.viewpager.widget.ViewPager;

/**
 * Page listener of the full-screen photo pager (ImageActivity); the pages need no reaction to a
 * page change.
 */
public final class ImagePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
}
