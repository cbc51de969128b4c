// Stand-in for activity's ActivityResultCallback under its obfuscated name b_2: f() receives the
// result.
package androidx.activity.result;

public interface b_2 {
    void f(Object result);
}
