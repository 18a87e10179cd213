package datasource.cache

import android.net.Uri
import cachelog.CacheKeyLogger
import cachelog.CacheKeyLogger.CacheKey
import app.collections2.F
import app.collections2.R
import config.CacheConfig
import info.FactoryInfo
import network.OkHttpCallFactory
import okhttp3.OkHttpClient
import provider.DataSourceFactoryProvider

/**
 * Builds a cache-backed factory whose upstream is OkHttp; debug logging wrappers are inserted only
 * when config.debugEnabled is true.
 */
class CachedDataSourceFactory(
    val cache: t6.a_2,
    okHttpClient: OkHttpClient,
    val fallback: t6.g_2?,
    val config: CacheConfig
) : DataSourceFactoryProvider, FactoryInfo {

    val callFactory = OkHttpCallFactory(okHttpClient)
    override fun isEnabled(): Boolean = true

    override fun factoryName(): String = "CachedDataSourceFactory"

    override fun createDataSourceFactory(transferListener: s6.K_2?): s6.j_2.a_2 {
        val httpFactory = x5.a_2.a_3(callFactory)
        val cacheControlBuilder = cj.d_2.a_2()
        cacheControlBuilder.a = true
        cacheControlBuilder.b = true
        val cacheControl = cacheControlBuilder.a()
        httpFactory.d = transferListener
        httpFactory.e = cacheControl

        val cacheFactory = t6.t_2.a_2()
        cacheFactory.j = false
        // This value is overwritten below by CacheOrDefaultFactory before the factory is returned.
        cacheFactory.c = s6.w_2.b_2()
        // Overwritten at the end by the constructor's fallback, which may be null.
        cacheFactory.e = t6.g_2.R1
        val cacheConfig = config
        // Extended cache flags add 8 to the base 3, giving 11; otherwise 3 is passed unchanged.
        val flags = if (cacheConfig.extendedCacheFlags) 11 else 3
        val parentCache = cache
        cacheFactory.b = parentCache
        cacheFactory.g = CacheOrHttpFactory(this, parentCache, httpFactory)
        cacheFactory.c = CacheOrDefaultFactory(this, parentCache)
        // Every created sink writes into the same parent cache and logs each put attempt.
        cacheFactory.d = s6.i_2.a_2 { CacheDataSink(t6.b_2(parentCache)) }
        cacheFactory.f = false
        cacheFactory.h = flags
        // Set false at the start of configuration and only switched to true after all fields are
        // assigned.
        cacheFactory.j = true

        if (cacheConfig.debugEnabled) {
            cacheFactory.i = I3.d_2(0)
        }

        // Assigned last, so the fallback passed in always replaces the earlier default.
        cacheFactory.e = fallback
        return cacheFactory
    }

    /**
     * Logs how many bytes the cache holds for the key before opening, then delegates every call
     * unchanged.
     */
    class CacheCheckingSource(
        private val cache: t6.a_2,
        private val realDataSource: s6.w_2
    ) : s6.j_2 {

        override fun b(dataSpec: s6.m_2): Long {
            val logger = Tl.a_2.a
            logger.j("CACHE_DEBUG")
            val qualityRegex = CacheKeyLogger.qualityRegex
            val parentCache = cache
            val key = dataSpec.h
            val uri = dataSpec.a
            val message: String
            // Without a key there is nothing to look up, so only the URI is logged.
            if (key != null) {
                val cachedBytes = t6.l_2.b(parentCache.a(key))
                message = "For " + dataSpec.h + " contain " + cachedBytes + " bytes in cache from " + dataSpec.g + ". URL: " + uri
            } else {
                message = "it is empty key for " + uri
            }
            logger.a(message)
            // The return value is whatever the wrapped source reports; logging never changes it.
            return realDataSource.b(dataSpec)
        }

        override fun m(transferListener: s6.K_2) {
            realDataSource.m(transferListener)
        }

        @Throws(s6.w_2.c_2::class)
        override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
            return realDataSource.read(buffer, offset, length)
        }

        override fun getUri(): Uri? {
            return realDataSource.getUri()
        }

        override fun close() {
            realDataSource.close()
        }

    }


    /**
     * Logs each opened request as a missing key, split into path, name and any quality match, then
     * delegates.
     */
    class CacheReadSource(
        private val cache: t6.a_2,
        private val realDataSource: x5.a_2

    ) : s6.j_2 {

        // Splits the cache key URL into a directory-like path and a file name for the debug output.
        private fun cacheKey(dataSpec: s6.m_2): CacheKey {
            // A null key is treated as empty and yields an empty path and name rather than
            // parsing.
            val key: String = dataSpec.h ?: ""
            return if (key.isBlank()) {
                CacheKey(key, "")
            } else {
                val uri = Uri.parse(key)
                // For a key with a scheme and host, path starts as "scheme/host/" followed by the
                // path segments.
                val path = StringBuilder().append(
                    uri.scheme?.plus("/") ?: ""
                ).append(
                    uri.host?.plus("/") ?: ""
                ).append(
                    uri.pathSegments.F().R("/")
                ).toString()

                val name = "${uri.lastPathSegment ?: ""}${uri.query?.b()}"
                CacheKey(path, name)
            }
        }

        override fun b(dataSpec: s6.m_2): Long {
            val logger = Tl.a_2.a
            logger.j("CACHE_DEBUG")
            val qualityRegex = CacheKeyLogger.qualityRegex

            val builder = StringBuilder()
            builder.append("\nMissing key:").appendLine()
            val key = cacheKey(dataSpec)
            val path = key.path
            builder.append("path=$path\nname=${key.name}").appendLine()
            // The quality line is added only when the regex matches inside the path, not the name.
            val match = qualityRegex.find(path)
            if (match != null) {
                val value = match.value
                builder.append("quality=".plus(value)).appendLine()
            }
            val message = builder.toString()
            logger.h(message)

            return realDataSource.b(dataSpec)
        }


        @Throws(s6.x_2.c_2::class)
        override fun read(buffer: ByteArray, offset: Int, length: Int) =
            realDataSource.read(buffer, offset, length)

        override fun getUri(): Uri? {
            return realDataSource.getUri()
        }

        override fun close() {
            realDataSource.close()
        }

        override fun m(transferListener: s6.K_2) {
            realDataSource.m(transferListener)
        }
    }

    /**
     * Logs each put attempt before delegating to the real cache sink; writes and close pass
     * through unchanged.
     */
    class CacheDataSink(
        private val realDataSink: t6.b_2
    ) : s6.i_2 {

        override fun b(dataSpec: s6.m_2) {
            val logger = Tl.a_2.a
            logger.j("CACHE_DEBUG")
            logger.h("Try put to cache ${dataSpec.a}")
            realDataSink.b(dataSpec)
        }

        override fun write(buffer: ByteArray, offset: Int, length: Int) {
            realDataSink.write(buffer, offset, length)
        }

        override fun close() {
            realDataSink.close()
        }
    }


}
