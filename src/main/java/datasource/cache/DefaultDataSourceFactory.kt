package datasource.cache

import config.DefaultCacheConfig
import info.FactoryInfo
import network.OkHttpCallFactory
import okhttp3.OkHttpClient
import provider.DataSourceFactoryProvider

/**
 * Plain HTTP factory with no cache layer; the default client is built fresh for each instance
 * unless one is supplied.
 */
class DefaultDataSourceFactory(okHttpClient : OkHttpClient =
                                   OkHttpClient
                                       .Builder().build()) : DataSourceFactoryProvider,
    FactoryInfo {
    /**
     * The config object is constructed and discarded; nothing in this class keeps a reference to
     * it.
     */
    init {
        DefaultCacheConfig(0)
    }

    val enabled = true
    val name: String = "DefaultDataSourceFactory"
    val callFactory = OkHttpCallFactory(okHttpClient)

    override fun isEnabled(): Boolean = enabled
    override fun factoryName(): String = name

    override fun createFactory(transferListener: s6.K_2?): s6.j_2.a_2 {
        val httpFactory = x5.a_2.a_3(callFactory)

        // The listener may be null; it is passed through as given.
        httpFactory.d = transferListener
        val cacheControlBuilder = cj.d_2.a_2()
        cacheControlBuilder.a = true
        cacheControlBuilder.b = true
        val cacheControl = cacheControlBuilder.a()
        httpFactory.e = cacheControl
        // Wraps the HTTP factory so callers can see its name and enabled flag.
        return NamedDataSourceFactory(httpFactory, enabled, name)
    }


}
