package app.image4

import android.graphics.Bitmap
import android.net.Uri
import androidx.collection.ArrayMap
import java.lang.ref.WeakReference

/**
 * Puts bitmaps into the LRU cache and remembers, per key, a weak reference to the bitmap together
 * with the uri it was loaded from.
 */
class BitmapCache(val lruCache: LruCache2) {

    data class Item(
        val bitmap: Bitmap,
        val uri: Uri?
    )


    data class BitmapInCache(
            val bitmapWeakRef: WeakReference<Bitmap>,
            val uri: Uri?
    )


    // Synchronized (this)
    var putCount: Int = 0

    val cacheMap: ArrayMap<String, BitmapInCache> = ArrayMap<String, BitmapInCache>()


    val token = LruCache2.CacheToken()


    var hitCount: Int = 0
    var missCount: Int = 0


    /**
     * Put bitmap to the cache memory.
     */
    fun put(key: String, value: Bitmap, uri: Uri?) {
        // The LRU insert happens outside the lock on this object.
        lruCache.put(token, key, value)

        synchronized(this) {
            // The map holds only a weak reference, so it never keeps a bitmap alive after the LRU
            // cache evicts it.
            this.cacheMap[key] = BitmapInCache(WeakReference(value), uri)

            this.putCount += 1
            // Every 1024th put, e.g. the 1024th and 2048th, sweeps out entries whose bitmap was
            // collected, keeping the map from growing with dead keys.
            if (this.putCount % 1024 == 0) {
                // Periodically drop entries whose bitmap has already been collected
                val iterator = this.cacheMap.entries.iterator()
                while (iterator.hasNext()) {
                    if (iterator.next().value.bitmapWeakRef.get() == null) {
                        iterator.remove()
                    }
                }
            }
        }
    }

    /**
     * The bitmap put under [key] with its uri, while it is still alive; counts hits and misses.
     */
    fun get(key: String): Item? {
        synchronized(this) {
            val entry = cacheMap[key]
            val bitmap = entry?.bitmapWeakRef?.get()
            if (bitmap == null) {
                missCount += 1
                return null
            }
            hitCount += 1
            return Item(bitmap, entry.uri)
        }
    }
}
