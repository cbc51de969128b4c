/*
 * Performs the UI side of a category selection for SpinnerItemListener, chosen by mode. Modes 0
 * and 1 show the reference icon or the plain bill icon, each in the light tint and made visible.
 * Any other mode selects the spinner's first row and asks the host, which must be a MainActivity,
 * to refresh its data.
 */
package app.billedit;

import android.view.View;
import android.widget.ImageView;

import app.base.ActivityHost;

import com.quaveren.splitbills.MainActivity;
import com.quaveren.splitbills.R;

public final class StatusUpdateTask implements Runnable
{

    public final int mode;
    public final SpinnerItemListener listener;

    public StatusUpdateTask(SpinnerItemListener currentListener, int loadMode){
        listener = currentListener;
        mode = loadMode;
    }

    @Override
    public void run() {
        BillEditFragment expenseFragment;
        ImageView icon;
        switch (mode){
            case 0:
                expenseFragment = listener.fragment;
                icon = expenseFragment.photoIcon;
                icon.setImageResource(R.drawable.ic_bill_reference);
                icon.setColorFilter(icon.getResources().getColor(R.color.lightColor));
                icon.setVisibility(View.VISIBLE);
                break;


            case 1:
                icon = listener.fragment.photoIcon;
                icon.setImageResource(R.drawable.ic_bill);
                icon.setColorFilter(icon.getResources().getColor(R.color.lightColor));
                icon.setVisibility(View.VISIBLE);
                break;

            default:
                expenseFragment = listener.fragment;
                // If the position changes, the spinner reports row 0 to its listener, whose row 0
                // path clears the bill's tags when the reference flag is off.
                expenseFragment.categorySpinner.setSelection(0);
                ActivityHost host = expenseFragment.host;
                ((MainActivity)host).refreshData();
                break;
        }

    }

}
