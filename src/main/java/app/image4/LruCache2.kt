package app.image4

import androidx.collection.LruCache

/**
 * One memory cache shared by several users: each keeps its keys apart from the others' through
 * its own [CacheToken].
 */
class LruCache2(private val cache: LruCache<Any, Any>) {

    fun put(token: CacheToken, key: String, value: Any) {
        cache.put(TokenAndKey(token, key), value)
    }

    /** Names one user of the cache. */
    class CacheToken

    private data class TokenAndKey(val token: CacheToken, val key: String)
}
