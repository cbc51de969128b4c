/*
 * Supplies a pager with one image page fragment per list entry; each fragment gets that entry as
 * its image path and the same bill record.
 */
package ui.interaction;

import app.preview.ImagePageFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.bills.BillRecord;

import java.util.List;

public final class ImagePagerAdapter extends FragmentStatePagerAdapter {
    public final List items;
    public final app.bills.BillRecord source;

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Fragment getItem(int position) {
        ImagePageFragment imageView = new ImagePageFragment();
        // Entries are cast to String, so the list must hold only strings.
        String imageUrl = (String) items.get(position);
        imageView.bill = source;
        imageView.imagePath = imageUrl;
        return imageView;
    }

    public ImagePagerAdapter(FragmentManager fm, List urls, BillRecord source) {
        // Only the visible page is resumed; the other pages stay at most started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.items = urls;
        this.source = source;
    }
}
