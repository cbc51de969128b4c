// Stand-in for AppCompat's SerialExecutor as its queued tasks see it (package-private in
// androidx.appcompat): release() starts the next queued task.
package core;

public interface ReleasableLock {
    void release();
}
