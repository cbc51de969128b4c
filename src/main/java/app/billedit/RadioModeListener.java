/*
 * Reacts to the split type radio group by turning the checked id into two flags: third_RB means
 * percentages, first_RB means fixed amounts, and any other id means neither. The flags are copied
 * to the SplitAdapter as its editability switches. The split panel is shown only when one flag is
 * set. With neither flag, the keyboard is hidden, the checked button takes focus and the adapter's
 * distributeEvenly runs. Every row is then notified so it redraws with the new settings.
 */
package app.billedit;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import ui.AppActivity;
import app.payments.SplitListFactory;
import app.list.SplitAdapter;
import app.util.AppUtils;

import com.quaveren.splitbills.R;

public final class RadioModeListener implements RadioGroup.OnCheckedChangeListener
{
    public final SplitListFactory holder;
    public final RelativeLayout panel;
    public final SplitAdapter adapter;

    public RadioModeListener(SplitListFactory mainGUI, RelativeLayout panelPerson, SplitAdapter memberListSplitAdapter) {
        holder = mainGUI;
        panel = panelPerson;
        adapter = memberListSplitAdapter;
    }
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

        // The holder target must be an BillEditFragment, or this cast throws.
        BillEditFragment expenseFragment = (BillEditFragment)holder.target;
        boolean percent;
        boolean fixed;


        int visibility;
        if (checkedId == R.id.third_RB)
        {
            percent = true;
            fixed = false;
        }
        else if (checkedId == R.id.first_RB)
        {
            percent = false;
            fixed = true;
        }
        else//default mode
        {
            percent = false;
            fixed = false;
        }
        // Moving focus onto the checked radio button takes it off any row field that is about to
        // become read-only; failures are printed and ignored.
        if (!(percent || fixed))
        {
            try
            {
                AppActivity activity = (AppActivity) expenseFragment.getActivity();
                if (activity!=null)
                {
                    AppUtils.hideKeyboard(activity);
                }
                RadioGroup objRadio = expenseFragment.typeRadioGroup;
                int id = objRadio.getCheckedRadioButtonId();
                View radioBtn = objRadio.findViewById(id);
                if (radioBtn != null) {
                    radioBtn.requestFocus();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        visibility = (percent || fixed)? View.VISIBLE:View.GONE;
        RelativeLayout splitPanel = panel;
        splitPanel.setVisibility(visibility);
        SplitAdapter splitAdapter = adapter;
        splitAdapter.percentEditable = percent;
        splitAdapter.amountEditable = fixed;
        if (!(percent || fixed))
        {
            splitAdapter.distributeEvenly();
        }
        try
        {
            // Rows are notified one at a time, and a failure on one row is printed without
            // stopping the rest; e.g. three items give notifyItemChanged for 0, 1 and 2.
            for(int position = 0; position < splitAdapter.items.size(); position++){
                try
                {
                    splitAdapter.notifyItemChanged(position);//UPDATE 1 COMPONENT
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
