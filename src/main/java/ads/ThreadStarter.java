/*
 * Starts the held WorkTask on a new thread and returns at once, and both modes behave alike. Each
 * run starts another thread, so running it twice runs the task twice at the same time.
 */
package ads;

import work.WorkTask;

public final class ThreadStarter implements Runnable {
    public final int mode;
    public final WorkTask task;

    public ThreadStarter(WorkTask task, int mode) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                new Thread(this.task).start();
                break;
            default:
                new Thread(this.task).start();
                break;
        }
    }
}
