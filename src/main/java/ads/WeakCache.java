/*
 * Process-wide map from string keys to weak references; get returns null for an unknown key or for
 * a value the collector has cleared.
 */
package ads;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class WeakCache {
    public static final WeakCache instance = new WeakCache();
    /**
     * Keys of cleared references stay in the map until put overwrites them.
     */
    public final HashMap entries = new HashMap();

    public final Object get(String key) {
        WeakReference reference = (WeakReference) this.entries.get(key);
        return reference == null ? null : reference.get();
    }

    public final void put(Object value, String key) {
        this.entries.put(key, new WeakReference(value));
    }
}
