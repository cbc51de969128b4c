/*
 * Receives the moment chosen in a picker, as a date alone or as a date with a time.
 */
package ads;

import java.util.Date;

public interface DateCallback {
    void onDateChosen(Date date);
}
