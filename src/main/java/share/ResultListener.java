/*
 * Callback with one method, onResult, which receives a DataEvent.
 */
package share;

import event.DataEvent;

public interface ResultListener {
    void onResult(final DataEvent event);
}
