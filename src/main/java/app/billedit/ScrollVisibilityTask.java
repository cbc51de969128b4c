/*
 * Shows or hides the photo icon and a companion text view based on a scroll offset, using two
 * separate limits: above three times the threshold both are hidden, below half the threshold both
 * are shown, and in between nothing changes.
 */
package app.billedit;

import android.view.View;
import android.widget.TextView;

public final class ScrollVisibilityTask implements Runnable
{
    public final BillEditFragment fragment;
    public final int scrollY;
    public final int threshold;
    public final TextView view;

    public ScrollVisibilityTask(BillEditFragment expenseFragment, int scrollY,int threshold, TextView textView){
        fragment = expenseFragment;
        this.scrollY = scrollY;
        this.threshold = threshold;
        this.view = textView;
    }



    @Override
    public void run() {
        // Example: threshold 100 hides above scrollY 300 and shows again below 50 (integer
        // division, so threshold 5 shows below 2); the gap keeps small scrolls from toggling.
        int topThreshold = threshold*3;
        BillEditFragment expenseFragment = fragment;
        TextView toggleView = view;
        int value = scrollY;
        // Hide the photo icon once scrolled far down, show it again near the top
        if (value > topThreshold && expenseFragment.photoIcon.getVisibility() != View.GONE)
        {
            expenseFragment.photoIcon.setVisibility(View.GONE);
            toggleView.setVisibility(View.GONE);
        }
        else if (value < threshold/2){
            int current = expenseFragment.photoIcon.getVisibility();
            if(current != View.VISIBLE){
                expenseFragment.photoIcon.setVisibility(View.VISIBLE);
                toggleView.setVisibility(View.VISIBLE);
            }
        }
    }

}
