// Stand-in for fragment's FragmentHostCallback under its obfuscated name s_2: the activity (v) a
// fragment is attached to.
package androidx.fragment.app;

import android.app.Activity;

public class s_2 {
    public final Activity v;

    public s_2(Activity activity) {
        this.v = activity;
    }
}
