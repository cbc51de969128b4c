/*
 * Date listener for a combined date-and-time pick. On the first date set it writes year, month and
 * day into the shared Calendar and opens a TimePickerDialog seeded with that calendar's hour and
 * minute. A TimeSetCallback then finishes the pick and reports it through the DateCallback. The
 * one-element arrays are shared with the caller and the time callback, so all of them see the same
 * flag and dialogs.
 */
package ads;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.format.DateFormat;
import android.widget.DatePicker;

import java.util.Calendar;

public final class DateAndTimePicker implements DatePickerDialog.OnDateSetListener {
    public final boolean[] pickedFlag;
    public final Calendar calendar;
    public final Context context;
    public final DatePickerDialog[] dialogs;
    public final DateCallback listener;

    public DateAndTimePicker(boolean[] flags, Calendar calendar, Context context, DatePickerDialog[] datePickerDialogs, DateCallback dateCallback) {
        this.pickedFlag = flags;
        this.calendar = calendar;
        this.context = context;
        this.dialogs = datePickerDialogs;
        this.listener = dateCallback;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        boolean[] flags = this.pickedFlag;
        // Once the flag is raised, later onDateSet calls are ignored, so one flag opens at most
        // one time dialog.
        if (flags[0]) {
            return;
        }
        Calendar calendar = this.calendar;
        calendar.set(Calendar.YEAR, year);
        // month is zero-based, as Calendar.MONTH expects, so January arrives as 0.
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        Context context = this.context;
        boolean is24HourFormat = DateFormat.is24HourFormat(context);
        // The one-element array lets TimeSetCallback, which is built before the dialog exists,
        // reach the dialog later to dismiss it.
        TimePickerDialog[] timePickerDialogs = {null};
        timePickerDialogs[0] = new TimePickerDialog(context, new TimeSetCallback(this, timePickerDialogs), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), is24HourFormat);
        timePickerDialogs[0].show();
        flags[0] = true;
    }
}
