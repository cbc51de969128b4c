/*
 * Listener that records a loaded page's title in a CacheStore under a fixed key. Failures are
 * ignored.
 */
package app.cache;

import com.google.android.gms.internal.ads.PageLoadListener;
import com.google.android.gms.internal.ads.EvictionSink;

import java.util.HashSet;

public final class CacheWriteListener implements PageLoadListener {
    public final EvictionSink sink;
    public final CacheStore store;
    public final String key;

    public CacheWriteListener(EvictionSink sink, CacheStore store, String key) {
        this.sink = sink;
        this.store = store;
        this.key = key;
    }

    @Override
    public final void onFailure(String str) {
    }

    @Override
    public final void onPageLoaded(PageInfo pageInfo) {
        if (pageInfo == null) {
            return;
        }
        CacheStore store = this.store;
        String title = pageInfo.title;
        // While holding the store's monitor, it inserts an entry stamped with the current time and
        // an empty tag set, runs cleanUp, then delivers to the sink. These steps therefore cannot
        // interleave with other code synchronized on the store.
        synchronized (store) {
            store.entries.put(this.key, new CacheEntry(System.currentTimeMillis(), title, new HashSet()));
            store.cleanUp();
            store.deliver(this.sink);
        }
    }
}
