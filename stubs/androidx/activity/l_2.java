// Stand-in for activity's ComponentActivity under its obfuscated name l_2: b() is the platform back
// action the back-press dispatcher falls back to when no callback handles it.
package androidx.activity;

public class l_2 extends ComponentActivity {
    public static void b(l_2 activity) {
        activity.finish();
    }
}
