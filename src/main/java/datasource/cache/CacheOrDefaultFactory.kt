package datasource.cache

/**
 * Factory for the cache's read source; wraps it in CacheCheckingSource only when debug is enabled.
 */
class CacheOrDefaultFactory(
    private val owner: CachedDataSourceFactory,
    private val parentCache: t6.a_2
) : s6.j_2.a_2 {

    override fun a(): s6.j_2 {
        val realDataSource = s6.w_2(false)
        return if (owner.config.debugEnabled) {
            CachedDataSourceFactory.CacheCheckingSource(parentCache, realDataSource)
        } else {
            realDataSource
        }
    }
}
