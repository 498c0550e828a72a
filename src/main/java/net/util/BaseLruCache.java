package net.util;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache that drops its least recently used entries once the sizes of its entries pass maxSize.
 */
public class BaseLruCache<K, V> {
    private final LinkedHashMap<K, V> map = new LinkedHashMap<>(0, 0.75f, true);
    private final int maxSize;
    private int size;

    public BaseLruCache(int maxSize) {
        this.maxSize = maxSize;
    }

    public synchronized V get(K key) {
        return map.get(key);
    }

    public V put(K key, V value) {
        V previous;
        synchronized (this) {
            size += sizeOf(key, value);
            previous = map.put(key, value);
            if (previous != null) {
                size -= sizeOf(key, previous);
            }
        }
        if (previous != null) {
            entryRemoved(false, key, previous, value);
        }
        trimToSize();
        return previous;
    }

    private void trimToSize() {
        while (true) {
            Map.Entry<K, V> eldest;
            synchronized (this) {
                if (size <= maxSize || map.isEmpty()) {
                    return;
                }
                Iterator<Map.Entry<K, V>> it = map.entrySet().iterator();
                eldest = it.next();
                it.remove();
                size -= sizeOf(eldest.getKey(), eldest.getValue());
            }
            entryRemoved(true, eldest.getKey(), eldest.getValue(), null);
        }
    }

    protected int sizeOf(K key, V value) {
        return 1;
    }

    protected void entryRemoved(boolean evicted, K key, V oldValue, V newValue) {
    }
}
