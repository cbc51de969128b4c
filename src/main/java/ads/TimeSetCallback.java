/*
 * Finishes a DateAndTimePicker pick. It writes hour and minute into the parent's calendar, raises
 * the shared flag, dismisses the time and date dialogs when they are present and reports the full
 * date and time to the parent's DateCallback. Failures at either level are logged with the same
 * tag and not rethrown.
 */
package ads;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

import logging.ErrorLogger;

public final class TimeSetCallback implements TimePickerDialog.OnTimeSetListener {
    public final DateAndTimePicker parent;
    public final TimePickerDialog[] timeDialogs;

    public TimeSetCallback(DateAndTimePicker dateAndTimePicker, TimePickerDialog[] timePickerDialogs) {
        this.parent = dateAndTimePicker;
        this.timeDialogs = timePickerDialogs;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        DateAndTimePicker dateAndTimePicker = this.parent;
        try {
            // hourOfDay runs from 0 to 23 whatever the dialog's 12- or 24-hour display.
            dateAndTimePicker.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            Calendar calendar = dateAndTimePicker.calendar;
            try {
                calendar.set(Calendar.MINUTE, minute);
                // The flag is raised before the dismissals and the callback, so any further
                // onDateSet on the parent is ignored even if those steps fail.
                dateAndTimePicker.pickedFlag[0] = true;
                TimePickerDialog timePickerDialog = this.timeDialogs[0];
                if (timePickerDialog != null) {
                    timePickerDialog.dismiss();
                }
                // Either slot may be null when the caller did not store that dialog, and the null
                // checks skip it.
                DatePickerDialog datePickerDialog = dateAndTimePicker.dialogs[0];
                if (datePickerDialog != null) {
                    datePickerDialog.dismiss();
                }
                dateAndTimePicker.listener.onDateChosen(calendar.getTime());
            } catch (Exception e) {
                ErrorLogger.log(e, new StringBuilder("CDTF88: "), "sampleCodeMP");
            }
        } catch (Exception e2) {
            ErrorLogger.log(e2, new StringBuilder("CDTF88: "), "sampleCodeMP");
        }
    }
}
