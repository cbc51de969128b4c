/*
 * Date-only listener. On the first date set it writes year, month and day into the shared
 * Calendar, keeping the calendar's time fields, reports calendar.getTime() to the DateCallback and
 * raises the shared flag so later sets are ignored. The flag is raised after the callback, so an
 * exception in the callback leaves it unset.
 */
package ads;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

public final class DateSetCallback implements DatePickerDialog.OnDateSetListener {
    public final boolean[] flags;
    public final Calendar calendar;
    public final DateCallback listener;

    public DateSetCallback(boolean[] flags, Calendar calendar, DateCallback dateCallback) {
        this.flags = flags;
        this.calendar = calendar;
        this.listener = dateCallback;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        boolean[] flags = this.flags;
        if (flags[0]) {
            return;
        }
        Calendar calendar = this.calendar;
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        this.listener.onDateChosen(calendar.getTime());
        flags[0] = true;
    }
}
