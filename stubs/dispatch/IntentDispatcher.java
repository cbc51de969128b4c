// Stand-in for WorkManager's SystemAlarmDispatcher (androidx.work, not served): takes a command
// intent with its start id.
package dispatch;

import android.content.Intent;

public interface IntentDispatcher {
    void handle(int startId, Intent intent);
}
