/*
 * Caches byte arrays in native memory blocks keyed by string, dropping least recently used entries
 * once the total bytes pass the limit. Each entry carries a timestamp, and a lookup with a
 * different timestamp removes the entry and returns null. A block leaving the cache through
 * eviction, removal or replacement under the same key has its native memory released.
 */
package com.hp.eos.android.jni;

import android.support.v4.util.LruCache;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

public class CMemoryBlockLruCache {

    private final LruCache<String, CMemoryBlock> cache;

    public CMemoryBlockLruCache(int maxSize) {
        cache = new LruCache<String, CMemoryBlock>(maxSize) {

            @Override
            protected void entryRemoved(boolean evicted, String key,
                    CMemoryBlock oldValue, CMemoryBlock newValue) {
                super.entryRemoved(evicted, key, oldValue, newValue);
                // Runs on eviction, remove and replacement alike, so a stream returned earlier by
                // getStream throws IOException once its block leaves the cache.
                oldValue.release();
            }

            @Override
            protected int sizeOf(String key, CMemoryBlock value) {
                // Entries weigh their byte size, so maxSize is a byte budget: with 1000, putting
                // two 600-byte blocks evicts and frees the first.
                return value.size;
            }
        };
    }

    public void evictAll() {
        cache.evictAll();
    }

    public byte[] get(String key, long timestamp) {
        CMemoryBlock value = cache.get(key);
        if (value != null) {
            if (value.getTimestamp() == timestamp) {
                InputStream is = value.getInputStream();
                if (is != null) {
                    try {
                        return IOUtils.toByteArray(is);
                    } catch (IOException e) {
                        return null;
                    }
                }
            } else {
                // A stale timestamp drops the entry, which also frees its memory through
                // entryRemoved.
                cache.remove(key);
            }
        }
        return null;
    }

    public InputStream getStream(String key, long timestamp) {
        CMemoryBlock value = cache.get(key);
        if (value != null) {
            if (value.getTimestamp() == timestamp) {
                return value.getInputStream();
            } else {
                cache.remove(key);
            }
        }
        return null;
    }

    public void put(String key, byte[] data, long timestamp) {
        CMemoryBlock value = new CMemoryBlock(data);
        value.setTimestamp(timestamp);
        cache.put(key, value);
    }
}
