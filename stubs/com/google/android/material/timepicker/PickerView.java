// Stand-in for a Material time-picker view (time pickers are newer than material 1.2.1): refresh()
// is the picker's posted refresh; this stand-in has no picker views, so there is nothing to refresh.
package com.google.android.material.timepicker;

public class PickerView {
    public void refresh() {
    }
}
