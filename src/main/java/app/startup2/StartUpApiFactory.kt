package app.startup2

import app.network.adapter.AdapterFactory
import app.network.call.NetworkInterceptors
import app.network.call.RequestInfoCallAdapterFactory
import app.network.retrofit.RetrofitApiFactory
import com.squareup.moshi.Moshi
import com.yandex.rhythm.network.retrofit.api.StartUpRetrofitApi
import dj.d_2
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class StartUpApiFactory(
    private val moshi: Moshi,
    private val interceptors: NetworkInterceptors,
    private val adapterFactory: AdapterFactory,
    private val errorHandler: RequestInfoCallAdapterFactory,
) : () -> StartUpRetrofitApi {

    /**
     * Each call builds a new client and API instance.
     */
    override fun invoke(): StartUpRetrofitApi =
        RetrofitApiFactory(
            moshi,
            OkHttpClient.Builder().apply {
                // Short timeouts of two, one and one seconds keep the config request from holding
                // up startup.
                w = d_2.b(2, TimeUnit.SECONDS)
                x = d_2.b(1, TimeUnit.SECONDS)
                y = d_2.b(1, TimeUnit.SECONDS)
                // Interceptors are added in this order and run in it.
                a(interceptors.appInfoInterceptor)
                a(interceptors.emptyBodyInterceptor)
                a(interceptors.requestInfoInterceptor)
            }.build(),
            adapterFactory,
            errorHandler,
        ).create(StartUpRetrofitApi::class)
}
