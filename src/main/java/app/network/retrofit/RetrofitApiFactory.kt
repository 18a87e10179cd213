package app.network.retrofit

import app.backend.BackendUrlProvider
import app.network.call.NetworkResultConverterFactory
import app.network.call.RequestInfoCallAdapterFactory
import com.squareup.moshi.Moshi
import kotlin.reflect.KClass
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Builds the backend's Retrofit APIs: requests go through [client] to the provider's base URL,
 * bodies are read with [moshi] into NetworkResult values that carry the request's info.
 */
class RetrofitApiFactory(
    private val moshi: Moshi,
    private val client: OkHttpClient,
    private val backendUrlProvider: BackendUrlProvider,
    private val callAdapterFactory: RequestInfoCallAdapterFactory,
) {
    fun <T : Any> create(api: KClass<T>): T =
        Retrofit.Builder()
            .baseUrl(backendUrlProvider.baseUrl)
            .client(client)
            .addConverterFactory(NetworkResultConverterFactory(moshi))
            .addCallAdapterFactory(callAdapterFactory)
            .build()
            .create(api.java)
}
