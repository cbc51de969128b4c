package app.actions;

/**
 * Multi-kind step passed to TaskRunner.execute as the background part (or as a placeholder
 * "model" argument). The kind selects what it does.
 */
public class DelayTask implements Runnable {
    public final int kind;

    public DelayTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Every branch returns at once, so run has no effect for any kind. Unlisted kinds behave
        // the same, and only the thread hop matters.
        switch (kind) {
            case 18:
                // Bill screens: no background work; it only makes the UI step run after a hop
                // through a worker thread, once the current UI work is done.
                return;
            case 10:
            case 11:
            case 12:
            case 14:
            case 15:
            case 16:
                // Ads: the same hop, so banners, interstitial loads and house ads are built
                // after the screen's own UI work.
                return;
            default:
                return;
        }
    }
}
