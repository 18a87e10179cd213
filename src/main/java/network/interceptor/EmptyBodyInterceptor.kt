/*
 * Turns 204 responses with no body into 200 responses whose body is an empty JSON object, so the
 * body parser always has an object to read.
 */
package network.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import ui.JSON_MEDIA_TYPE

class EmptyBodyInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        return when {
            response.code != 204 -> response
            (response.body?.contentLength() ?: -1) > 0 -> response
            else -> {
                val contentBody = "{}".toResponseBody(JSON_MEDIA_TYPE)
                response.newBuilder()
                    .code(200)
                    .body(contentBody)
                    .build()
            }
        }
    }
}
