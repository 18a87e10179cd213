/*
 * Adds the analytics UUID and the device id as query parameters, suspending until each flow has
 * emitted a value. It also sets a test-buckets header when the features provider returns a
 * non-blank string.
 */
package network.interceptor

import app.features.FeaturesProvider
import app.metrica.DeviceIdObserver
import app.metrica.MetricaUuidObserver
import kotlinx.coroutines.flow.first
import okhttp3.Interceptor
import okhttp3.Response

internal suspend fun identityInterceptorSuspend(
    metricaUuidObserver: MetricaUuidObserver,
    deviceIdObserver: DeviceIdObserver,
    featuresProvider: FeaturesProvider,
    chain: Interceptor.Chain
): Response {
    val request = chain.request()
    val requestWithParams = request.url.newBuilder()
        .apply {
            setQueryParameter("uuid", metricaUuidObserver.uuidFlow.first())
            setQueryParameter("did", deviceIdObserver.deviceId.first())
        }
        .build()
        .let { request.newBuilder().url(it) }

    featuresProvider.getTestIdsString(false).takeIf { it.isNotBlank() }?.let {
        // header() changes the builder in place, so the result of let is not needed.
        requestWithParams.header("Client-TestBuckets", it)
    }
    return chain.proceed(requestWithParams.build())
}
