package cachelog

/** What the cache's debug log tells of a cache key. */
object CacheKeyLogger {
    /** The quality part of a stream's path, such as `480p`. */
    val qualityRegex = Regex("\\d{3,4}p")

    /** A cache key split into its path (scheme, host, folders) and its name (last segment and query). */
    data class CacheKey(val path: String, val name: String)
}
