/*
 * Builds a fresh startup Retrofit API, with a new OkHttp client, on each invocation. The client
 * has short timeouts and the app's interceptors, and Moshi, the backend URL provider and the call
 * adapter factory are passed through to RetrofitApiFactory.
 */
package app.startup2

import app.backend.BackendUrlProvider
import app.network.call.NetworkInterceptors
import app.network.call.RequestInfoCallAdapterFactory
import app.network.retrofit.RetrofitApiFactory
import com.squareup.moshi.Moshi
import com.yandex.rhythm.network.retrofit.api.StartUpRetrofitApi
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

internal class StartUpApiFactory(
    private val moshi: Moshi,
    private val interceptors: NetworkInterceptors,
    private val adapterFactory: BackendUrlProvider,
    private val errorHandler: RequestInfoCallAdapterFactory,
) : () -> StartUpRetrofitApi {

    override fun invoke(): StartUpRetrofitApi =
        RetrofitApiFactory(
            moshi,
            OkHttpClient.Builder().apply {
                // A server slower than these one- to two-second limits makes the call fail with a
                // timeout instead of waiting.
                connectTimeout(2, TimeUnit.SECONDS)
                readTimeout(1, TimeUnit.SECONDS)
                writeTimeout(1, TimeUnit.SECONDS)
                // Interceptors run in the order added, so the request info interceptor sees the
                // request after the other two.
                addInterceptor(interceptors.appInfoInterceptor)
                addInterceptor(interceptors.emptyBodyInterceptor)
                addInterceptor(interceptors.requestInfoInterceptor)
            }.build(),
            adapterFactory,
            errorHandler,
        ).create(StartUpRetrofitApi::class)
}
