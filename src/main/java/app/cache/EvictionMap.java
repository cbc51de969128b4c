package app.cache;

import android.util.Pair;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * LinkedHashMap in insertion order, so the eldest entry offered for eviction is the first key put;
 * the size limit is read from the owning store.
 */
public final class EvictionMap extends LinkedHashMap {
    public final CacheStore cache;

    public EvictionMap(CacheStore cacheStore) {
        super();
        this.cache = cacheStore;
    }

    // Records the evicted key and title, then evicts once the store's size limit is exceeded.
    @Override
    public final boolean removeEldestEntry(Map.Entry entry) {
        CacheStore cacheStore = this.cache;
        synchronized (cacheStore) {
            // At or under the limit nothing is recorded and nothing is evicted.
            if (size() <= cacheStore.maxSize) {
                return false;
            }
            // The key and title are recorded before returning true, so the store can report what
            // is about to be dropped.
            cacheStore.evicted.add(new Pair((String) entry.getKey(), ((CacheEntry) entry.getValue()).title));
            return size() > cacheStore.maxSize;
        }
    }
}
