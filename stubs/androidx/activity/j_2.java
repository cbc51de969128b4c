// Stand-in for activity's report-fully-drawn executor under its obfuscated name j_2: the runnable
// (v) waiting to run on the next frame.
package androidx.activity;

public class j_2 {
    public Runnable v;
}
