// Stand-in for activity's report-fully-drawn executor (newer than the activity version served): the
// runnable waiting to run on the next frame.
package androidx.activity;

public class ReportFullyDrawnExecutor {
    public Runnable runnable;
}
