package com.quaveren.splitbills;

import org.robolectric.shadows.ShadowLooper;

/** The host's side of the app's background tasks: lets their threads finish and runs what they post. */
final class Host {
    private Host() {
    }

    /**
     * Forty rounds of a 50 ms sleep, about 2 s in all, each followed by running what the main
     * looper holds.
     */
    static void settle() {
        for (int i = 0; i < 40; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ShadowLooper.idleMainLooper();
        }
    }
}
