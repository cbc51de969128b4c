// Stand-in for ActivityResultRegistry's CallbackAndContract under its obfuscated name c: the
// registered callback (a).
package androidx.activity.result;

public class c {
    public final b_2 a;

    public c(b_2 callback) {
        this.a = callback;
    }
}
