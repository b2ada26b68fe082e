/*
 * Keeps rx_cache2 records in memory under string keys, in a ReferenceMap wrapped by
 * Collections.synchronizedMap so each single call takes the map's lock. Put, lookup, single
 * eviction and key listing delegate straight to that map, while evictAll empties it through its
 * key view.
 */
package app.cache;

import io.rx_cache2.internal.Record;
import io.rx_cache2.internal.cache.memory.apache.ReferenceMap;
import io.rx_cache2.internal.Memory;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MemoryRecordCache implements Memory {

    private final Map<String, Record> records;

    public MemoryRecordCache() {
        this.records = Collections.synchronizedMap(new ReferenceMap());
    }

    @Override
    public void evictAll() {
        Set<String> keys = keySet();
        // Iterating the key view of a synchronized map needs the map's own lock held by hand, and
        // each iterator remove drops that entry from the backing map itself.
        synchronized (records) {
            Iterator<String> it = keys.iterator();
            while (it.hasNext()) {
                it.next();
                it.remove();
            }
        }
    }

    @Override
    public void evict(String key) {
        this.records.remove(key);
    }

    @Override
    public <T> void put(String key, Record<T> record) {
        this.records.put(key, record);
    }

    @Override
    public <T> Record<T> getIfPresent(String key) {
        return this.records.get(key);
    }

    @Override
    public Set<String> keySet() {
        return this.records.keySet();
    }
}
