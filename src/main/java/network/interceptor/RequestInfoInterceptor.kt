package network.interceptor

import app.network.api.RequestInfo
import app.network.call.RequestInfoStorage
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Records each request's URL, request id and HTTP code in [requestInfoStorage], under the call's
 * original request, which is what the call adapter looks it up by.
 */
class RequestInfoInterceptor(private val requestInfoStorage: RequestInfoStorage) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val requestId = response.header("X-Request-Id") ?: request.header("X-Request-Id")
        requestInfoStorage.requestInfoMap[chain.call().request()] =
            RequestInfo(request.url.toString(), requestId, response.code)
        return response
    }
}
