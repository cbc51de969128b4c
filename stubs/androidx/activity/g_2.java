// Stand-in for activity's ActivityResultRegistry under its obfuscated name g_2: request codes to
// keys (a), launched keys (d), registered callbacks (e), parsed (f) and raw (g) pending results.
package androidx.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.c;

import java.util.ArrayList;
import java.util.HashMap;

public class g_2 {
    public final HashMap<Integer, String> a = new HashMap<>();
    public final ArrayList<String> d = new ArrayList<>();
    public final HashMap<String, c> e = new HashMap<>();
    public final HashMap<String, Object> f = new HashMap<>();
    public final Bundle g = new Bundle();

    /** dispatchResult: hands the result to the key's callback, or keeps it until one registers. */
    public final boolean a(int requestCode, int resultCode, Intent data) {
        String key = a.get(requestCode);
        if (key == null) {
            return false;
        }
        d.remove(key);
        c entry = e.get(key);
        if (entry == null || entry.a == null) {
            f.remove(key);
            g.putParcelable(key, new ActivityResult(resultCode, data));
        } else {
            entry.a.f(new ActivityResult(resultCode, data));
        }
        return true;
    }
}
