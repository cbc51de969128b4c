/*
 * Holds, in final fields, a timestamp, a title and a set of tags for one cache entry.
 */
package app.cache;

import java.util.HashSet;

public final class CacheEntry {
    public final Long timestamp;
    public final String title;
    public final HashSet tags;

    public CacheEntry(Long l, String str, HashSet hashSet) {
        this.timestamp = l;
        this.title = str;
        this.tags = hashSet;
    }
}
