// Stand-in for RxCache 2's copy of Apache Commons ReferenceMap (io.rx_cache2, JitPack only): a
// map that holds its values through soft references, so the collector may drop them under memory
// pressure; dropped entries disappear from the map.
package io.rx_cache2.internal.cache.memory.apache;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Holds values through soft references and removes entries whose values were collected whenever it
 * is accessed; unlike Apache's ReferenceMap, it accepts null keys and values and offers no choice
 * of reference strength.
 */
public class ReferenceMap<K, V> extends AbstractMap<K, V> {
    private final Map<K, ValueRef<K, V>> map = new HashMap<>();
    private final ReferenceQueue<V> queue = new ReferenceQueue<>();

    private static final class ValueRef<K, V> extends SoftReference<V> {
        final K key;

        ValueRef(K key, V value, ReferenceQueue<V> queue) {
            super(value, queue);
            this.key = key;
        }
    }

    @SuppressWarnings("unchecked")
    private void purge() {
        ValueRef<K, V> ref;
        while ((ref = (ValueRef<K, V>) queue.poll()) != null) {
            if (map.get(ref.key) == ref) {
                map.remove(ref.key);
            }
        }
    }

    @Override
    public V put(K key, V value) {
        purge();
        ValueRef<K, V> old = map.put(key, new ValueRef<>(key, value, queue));
        return old == null ? null : old.get();
    }

    @Override
    public V get(Object key) {
        purge();
        ValueRef<K, V> ref = map.get(key);
        return ref == null ? null : ref.get();
    }

    @Override
    public V remove(Object key) {
        purge();
        ValueRef<K, V> ref = map.remove(key);
        return ref == null ? null : ref.get();
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        purge();
        // The entry set is a snapshot here, so later puts and removals do not show in it, while
        // the Apache entry set is a live view of the map.
        Set<Entry<K, V>> entries = new HashSet<>();
        for (Map.Entry<K, ValueRef<K, V>> e : map.entrySet()) {
            V value = e.getValue().get();
            if (value != null) {
                entries.add(new SimpleEntry<K, V>(e.getKey(), value) {
                    @Override
                    public V setValue(V v) {
                        ReferenceMap.this.put(getKey(), v);
                        return super.setValue(v);
                    }
                });
            }
        }
        return new AbstractEntrySet(entries);
    }

    /** Entry set view whose removals go through to the map. */
    private final class AbstractEntrySet extends java.util.AbstractSet<Entry<K, V>> {
        private final Set<Entry<K, V>> snapshot;

        AbstractEntrySet(Set<Entry<K, V>> snapshot) {
            this.snapshot = snapshot;
        }

        @Override
        public java.util.Iterator<Entry<K, V>> iterator() {
            final java.util.Iterator<Entry<K, V>> it = snapshot.iterator();
            return new java.util.Iterator<Entry<K, V>>() {
                private Entry<K, V> current;

                @Override
                public boolean hasNext() {
                    return it.hasNext();
                }

                @Override
                public Entry<K, V> next() {
                    current = it.next();
                    return current;
                }

                @Override
                public void remove() {
                    it.remove();
                    map.remove(current.getKey());
                }
            };
        }

        @Override
        public int size() {
            return snapshot.size();
        }
    }
}
