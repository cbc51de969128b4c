/*
 * Runs one of two runnables held in a shared array: index 0 runs the first slot and any other
 * index runs the second. A null slot is skipped, and an exception from the runnable is logged
 * instead of reaching the caller.
 */
package ads;

import app.util.AppUtils;

public final class RunnablePair implements Runnable {
    public final int index;
    /**
     * The slots are read when run() executes, not at construction, so a runnable placed in the
     * array later is still run.
     */
    public final Runnable[] runnables;

    public RunnablePair(Runnable[] runnables, int index) {
        this.index = index;
        this.runnables = runnables;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                Runnable[] first = this.runnables;
                try {
                    if (first[0] != null) {
                        first[0].run();
                    }
                    break;
                } catch (Exception e) {
                    AppUtils.logError(e, "sampleCodeMP", "754");
                    break;
                }
            default:
                Runnable[] second = this.runnables;
                try {
                    if (second[1] != null) {
                        second[1].run();
                    }
                    break;
                } catch (Exception e2) {
                    AppUtils.logError(e2, "sampleCodeMP", "767");
                    break;
                }
        }
    }
}
