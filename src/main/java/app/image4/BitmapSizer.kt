/*
 * Sizes each LRU entry as its bitmap's allocated bytes in whole kilobytes, so maxSize counts
 * kilobytes.
 */
package app.image4

import android.graphics.Bitmap
import androidx.collection.LruCache

class BitmapSizer(maxSize: Int) : LruCache<Any, Any>(maxSize) {

    override fun sizeOf(tokenAndKey: Any, value: Any): Int {
        val bitmapInCache = value as Bitmap

        return bitmapInCache.allocationByteCount / 1024
    }
}
