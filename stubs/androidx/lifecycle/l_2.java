// Stand-in for lifecycle's Lifecycle.Event under its obfuscated name l_2.
package androidx.lifecycle;

public enum l_2 {
    ON_PAUSE,
    ON_STOP
}
