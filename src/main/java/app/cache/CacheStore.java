package app.cache;

import android.util.Pair;

import com.google.android.gms.internal.ads.EvictionSink;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Pages cached by key, at most maxSize of them (the first put is dropped first) and none older than
 * maxAge milliseconds. Keys and titles of dropped pages are kept until delivered to a sink.
 */
public final class CacheStore {
    /**
     * Upper bound on the number of cached pages; the first page put is the first dropped.
     */
    public final int maxSize;
    /**
     * In milliseconds, compared against the time each page was written.
     */
    public final long maxAge;
    public final EvictionMap entries = new EvictionMap(this);
    public final ArrayList evicted = new ArrayList();

    public CacheStore(int maxSize, long maxAge) {
        this.maxSize = maxSize;
        this.maxAge = maxAge;
    }

    // Drops the pages written more than maxAge ago, recording their keys and titles.
    public final synchronized void cleanUp() {
        long now = System.currentTimeMillis();
        Iterator it = this.entries.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            CacheEntry cacheEntry = (CacheEntry) entry.getValue();
            // The test is strictly greater, so a page exactly maxAge old stays. Example: maxAge
            // 1000, written at 5000, still kept at 6000.
            if (now - cacheEntry.timestamp.longValue() > this.maxAge) {
                this.evicted.add(new Pair((String) entry.getKey(), cacheEntry.title));
                // Removing through the iterator keeps the walk over the map valid.
                it.remove();
            }
        }
    }

    // Hands the recorded keys and titles to the sink, then forgets them.
    public final synchronized void deliver(EvictionSink sink) {
        // The sink gets its own copy because the recorded list is cleared right after.
        sink.onEvicted(new ArrayList(this.evicted));
        this.evicted.clear();
    }
}
