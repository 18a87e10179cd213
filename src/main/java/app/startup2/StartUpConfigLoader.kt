/*
 * Loads the startup config through a lazily built Retrofit API and writes the outcome into a
 * shared deferred that other startup coroutines await. The API is created on the first loadConfig
 * call, and the load runs on the config helper's dispatcher.
 */
package app.startup2

import app.backend.BackendUrlProvider
import app.config.ConfigLoadDeferred
import app.metrica.MetricaEventDataFactory
import app.metrica.MetricaReporter
import app.network.api.isSuccess
import app.network.call.NetworkInterceptors
import app.network.call.RequestInfoCallAdapterFactory
import com.squareup.moshi.Moshi
import com.yandex.rhythm.network.retrofit.api.StartUpRetrofitApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class StartUpConfigLoader(
    moshi: Moshi,
    backendUrlProvider: BackendUrlProvider,
    callAdapterFactory: RequestInfoCallAdapterFactory,
    okHttpLiteClientFactory: NetworkInterceptors,
    private val configHelper: ConfigHelper,
    val configLoadDeferred: ConfigLoadDeferred,
    dispatcher: CoroutineDispatcher,
    val reporter: MetricaReporter,
    val eventDataFactory: MetricaEventDataFactory
) {
    val coroutineScope = CoroutineScope(dispatcher)
    /**
     * StartUpApiFactory is the lazy initializer, so no API or client is built until loadConfig
     * first reads value.
     */
    private val startUpApiLazy: Lazy<StartUpRetrofitApi> = lazy(
        StartUpApiFactory(
            moshi,
            okHttpLiteClientFactory,
            backendUrlProvider,
            callAdapterFactory
        )
    )

    suspend fun loadConfig() {
        val configLoadCoroutine = ConfigLoader(startUpApiLazy.value, configHelper)
        val result = withContext(configHelper.dispatcher) {
            configLoadCoroutine.load()
        }
        // Any unsuccessful result maps to FAILED, and TIMEOUT is set only by TimeoutJobCoroutine.
        if (result.isSuccess) {
            configLoadDeferred.deferred.complete(ConfigLoadDeferred.LoadResult.SUCCESS)
        } else {
            configLoadDeferred.deferred.complete(ConfigLoadDeferred.LoadResult.FAILED)
        }
    }
}
