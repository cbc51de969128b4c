// Stand-in for lifecycle-process's ProcessLifecycleOwner under its obfuscated name C_2: started (u)
// and resumed (v) counts, pause-sent (w) and stop-sent (x) flags and the registry (z).
package androidx.lifecycle;

public class C_2 implements LifecycleOwner {
    public int u;
    public int v;
    public boolean w = true;
    public boolean x = true;
    public final t_2 z = new t_2(this);

    @Override
    public Lifecycle getLifecycle() {
        return z;
    }
}
