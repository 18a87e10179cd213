package datasource.cache

/**
 * Factory for the cache's upstream source; wraps each HTTP source in CacheReadSource only while
 * debug is enabled, so misses get logged.
 */
class CacheOrHttpFactory(
    private val owner: CachedDataSourceFactory,
    private val parentCache: t6.a_2,
    private val httpDataSourceFactory: x5.a_2.a_3
) : s6.j_2.a_2 {

    override fun a(): s6.j_2 {
        val realDataSource = httpDataSourceFactory.a()
        return if (owner.config.debugEnabled) {
            CachedDataSourceFactory.CacheReadSource(parentCache, realDataSource)
        } else {
            realDataSource
        }
    }
}
