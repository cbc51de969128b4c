/*
 * Writes the checked radio button id into element 0 of a caller-supplied array, so any code
 * holding the same array can read the latest choice.
 */
package app.billedit;

import android.widget.RadioGroup;

public final class RadioIndexListener implements RadioGroup.OnCheckedChangeListener
{
    public final int[] selection;
    public RadioIndexListener(int[] selection0) {
        selection = selection0;//Mutable index holder
    }
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        selection[0] = checkedId;
    }
}
