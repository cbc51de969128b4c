// Stand-in for WorkManager's SystemForegroundService (androidx.work, not served): the service that
// posts a foreground worker's notifications through its NotificationManager (y).
package androidx.work.impl.foreground;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SystemForegroundService extends Service {
    public NotificationManager y;

    @Override
    public void onCreate() {
        super.onCreate();
        this.y = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
