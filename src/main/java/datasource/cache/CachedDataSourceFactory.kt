/*
 * Builds an ExoPlayer CacheDataSource.Factory around one shared Cache: cached spans are read from
 * local files, misses go to OkHttp, and data fetched from the network is teed into the cache
 * through a sink that logs each open. With debugEnabled, the read and upstream factories wrap
 * their sources in the nested logging classes and the cache event listener is attached; otherwise
 * they return the plain sources. The nested source and sink classes only log in open and pass
 * every other call straight to the wrapped object.
 */
package datasource.cache

import android.net.Uri
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.upstream.DataSink
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory
import com.google.android.exoplayer2.upstream.cache.ContentMetadata
import cachelog.CacheKeyLogger
import cachelog.CacheKeyLogger.CacheKey
import config.CacheConfig
import info.FactoryInfo
import logging.Logger
import network.OkHttpCallFactory
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import provider.DataSourceFactoryProvider

/**
 * cache, fallback and config are read again on every createDataSourceFactory call; the OkHttp
 * client is used only to build callFactory.
 */
class CachedDataSourceFactory(
    val cache: Cache,
    okHttpClient: OkHttpClient,
    val fallback: CacheKeyFactory?,
    val config: CacheConfig
) : DataSourceFactoryProvider, FactoryInfo {

    /**
     * One call factory is shared by every HTTP factory this object creates.
     */
    val callFactory = OkHttpCallFactory(okHttpClient)
    override fun isEnabled(): Boolean = true

    override fun factoryName(): String = "CachedDataSourceFactory"

    /**
     * Returns a new factory on each call; the nullable transferListener is attached only to the
     * HTTP upstream, not to cache reads.
     */
    override fun createDataSourceFactory(transferListener: TransferListener?): DataSource.Factory {
        val httpFactory = OkHttpDataSource.Factory(callFactory)
        val cacheControlBuilder = CacheControl.Builder()
        // Sends Cache-Control no-cache and no-store on every request, so OkHttp neither serves a
        // stored response unvalidated nor stores the response.
        cacheControlBuilder.noCache()
        cacheControlBuilder.noStore()
        val cacheControl = cacheControlBuilder.build()
        httpFactory.setTransferListener(transferListener)
        httpFactory.setCacheControl(cacheControl)

        val cacheFactory = CacheDataSource.Factory()
        cacheFactory.setCacheReadDataSourceFactory(FileDataSource.Factory())
        cacheFactory.setCacheKeyFactory(CacheKeyFactory.DEFAULT)
        val cacheConfig = config
        // 3 with the extended option off, 11 (3 plus the 8 bit) with it on; passed to setFlags
        // below.
        val flags = if (cacheConfig.extendedCacheFlags) 11 else 3
        val parentCache = cache
        cacheFactory.setCache(parentCache)
        cacheFactory.setUpstreamDataSourceFactory(CacheOrHttpFactory(this, parentCache, httpFactory))
        // Replaces the FileDataSource.Factory set above, so cache reads go through
        // CacheOrDefaultFactory.
        cacheFactory.setCacheReadDataSourceFactory(CacheOrDefaultFactory(this, parentCache))
        // Each sink writes into parentCache in fragments of the library's default size; its
        // wrapper logs every open whether or not debug is on.
        cacheFactory.setCacheWriteDataSinkFactory { CacheDataSink(com.google.android.exoplayer2.upstream.cache.CacheDataSink(parentCache, com.google.android.exoplayer2.upstream.cache.CacheDataSink.DEFAULT_FRAGMENT_SIZE)) }
        cacheFactory.setFlags(flags)

        if (cacheConfig.debugEnabled) {
            cacheFactory.setEventListener(CacheEventLogger)
        }

        // Assigned last, so the fallback passed in replaces the earlier default (a null one keeps it).
        cacheFactory.setCacheKeyFactory(fallback ?: CacheKeyFactory.DEFAULT)
        return cacheFactory
    }

    /**
     * Debug wrapper for cache reads: logs what the cache metadata records for the key, then
     * behaves exactly like the wrapped FileDataSource.
     */
    class CacheCheckingSource(
        private val cache: Cache,
        private val realDataSource: FileDataSource
    ) : DataSource {

        override fun open(dataSpec: DataSpec): Long {
            val logger = Logger
            val tag = "CACHE_DEBUG"
            val qualityRegex = CacheKeyLogger.qualityRegex
            val parentCache = cache
            val key = dataSpec.key
            val uri = dataSpec.uri
            val message: String
            // A null key skips the metadata lookup and logs only the URI.
            if (key != null) {
                // getContentLength gives the total length stored in the key's metadata, or
                // C.LENGTH_UNSET (-1) if none was recorded; the message pairs it with the read
                // start position.
                val cachedBytes = ContentMetadata.getContentLength(parentCache.getContentMetadata(key))
                message = "For " + dataSpec.key + " contain " + cachedBytes + " bytes in cache from " + dataSpec.position + ". URL: " + uri
            } else {
                message = "it is empty key for " + uri
            }
            logger.d(tag, message)
            return realDataSource.open(dataSpec)
        }

        override fun addTransferListener(transferListener: TransferListener) {
            realDataSource.addTransferListener(transferListener)
        }

        @Throws(FileDataSource.FileDataSourceException::class)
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
     * Debug wrapper for the HTTP upstream, which CacheDataSource opens only for ranges not served
     * from the cache, hence the Missing key log.
     */
    class CacheReadSource(
        private val cache: Cache,
        private val realDataSource: OkHttpDataSource

    ) : DataSource {

        // Splits the cache key URL into a directory-like path and a file name for the debug output.
        private fun cacheKey(dataSpec: DataSpec): CacheKey {
            val key: String = dataSpec.key ?: ""
            return if (key.isBlank()) {
                CacheKey(key, "")
            } else {
                // Example: scheme https, host h, segments v, 720, s.ts and query t=1 give path
                // https/h/v/720 and name s.ts?t=1; with only one segment the path ends in a slash,
                // as https/h/.
                val uri = Uri.parse(key)
                val path = StringBuilder().append(
                    uri.scheme?.plus("/") ?: ""
                ).append(
                    uri.host?.plus("/") ?: ""
                ).append(
                    uri.pathSegments.dropLast(1).joinToString("/")
                ).toString()

                // With no last segment and no query the name is empty.
                val name = "${uri.lastPathSegment ?: ""}${uri.query?.let { "?$it" }.orEmpty()}"
                CacheKey(path, name)
            }
        }

        override fun open(dataSpec: DataSpec): Long {
            val logger = Logger
            val tag = "CACHE_DEBUG"
            val qualityRegex = CacheKeyLogger.qualityRegex

            val builder = StringBuilder()
            builder.append("\nMissing key:").appendLine()
            val key = cacheKey(dataSpec)
            val path = key.path
            builder.append("path=$path\nname=${key.name}").appendLine()
            // The quality pattern is searched in the path only, never in the name; the quality
            // line is added only on a match.
            val match = qualityRegex.find(path)
            if (match != null) {
                val value = match.value
                builder.append("quality=".plus(value)).appendLine()
            }
            val message = builder.toString()
            // Logged before the request is made, so a failing open still leaves the entry.
            logger.i(tag, message)

            return realDataSource.open(dataSpec)
        }


        @Throws(HttpDataSource.HttpDataSourceException::class)
        override fun read(buffer: ByteArray, offset: Int, length: Int) =
            realDataSource.read(buffer, offset, length)

        override fun getUri(): Uri? {
            return realDataSource.getUri()
        }

        override fun close() {
            realDataSource.close()
        }

        override fun addTransferListener(transferListener: TransferListener) {
            realDataSource.addTransferListener(transferListener)
        }
    }

    /**
     * Wraps the library's CacheDataSink so each cache write attempt is logged with its URI; write
     * and close pass straight through.
     */
    class CacheDataSink(
        private val realDataSink: com.google.android.exoplayer2.upstream.cache.CacheDataSink
    ) : DataSink {

        override fun open(dataSpec: DataSpec) {
            val logger = Logger
            val tag = "CACHE_DEBUG"
            logger.i(tag, "Try put to cache ${dataSpec.uri}")
            realDataSink.open(dataSpec)
        }

        override fun write(buffer: ByteArray, offset: Int, length: Int) {
            realDataSink.write(buffer, offset, length)
        }

        override fun close() {
            realDataSink.close()
        }
    }


}
