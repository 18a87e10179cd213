/*
 * Provides a plain network data source factory with no ExoPlayer cache: each
 * createDataSourceFactory call builds an OkHttp factory over one shared call factory, sends
 * no-cache and no-store request headers, attaches the optional transfer listener and wraps the
 * result in NamedDataSourceFactory with this provider's enabled flag and name.
 */
package datasource.cache

import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.TransferListener
import config.DefaultCacheConfig
import info.FactoryInfo
import network.OkHttpCallFactory
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import provider.DataSourceFactoryProvider

/**
 * With no client passed, each instance builds its own default OkHttpClient.
 */
class DefaultDataSourceFactory(okHttpClient : OkHttpClient =
                                   OkHttpClient
                                       .Builder().build()) : DataSourceFactoryProvider,
    FactoryInfo {
    init {
        DefaultCacheConfig(0)
    }

    val enabled = true
    val name: String = "DefaultDataSourceFactory"
    val callFactory = OkHttpCallFactory(okHttpClient)

    override fun isEnabled(): Boolean = enabled
    override fun factoryName(): String = name

    override fun createDataSourceFactory(transferListener: TransferListener?): DataSource.Factory {
        val httpFactory = OkHttpDataSource.Factory(callFactory)

        httpFactory.setTransferListener(transferListener)
        val cacheControlBuilder = CacheControl.Builder()
        cacheControlBuilder.noCache()
        cacheControlBuilder.noStore()
        val cacheControl = cacheControlBuilder.build()
        httpFactory.setCacheControl(cacheControl)
        return NamedDataSourceFactory(httpFactory, enabled, name)
    }


}
