/*
 * Blocks the calling thread for delayMillis using SystemClock.sleep, which keeps sleeping through
 * interrupts. Both modes do the same thing.
 */
package ads;

import android.os.SystemClock;

public final class SleepRunnable implements Runnable {
    public final int mode;
    /**
     * Milliseconds. Zero or a negative value returns at once.
     */
    public final long delayMillis;

    public SleepRunnable(int mode, long delayMillis) {
        this.mode = mode;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                SystemClock.sleep(this.delayMillis);
                break;
            default:
                SystemClock.sleep(this.delayMillis);
                break;
        }
    }
}
