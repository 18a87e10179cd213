/*
 * Sends a DRM license or provisioning payload as an uncached HTTP POST through OkHttp and returns
 * the raw response bytes. A failed connection and a non-2xx reply both become
 * DrmThrowable.ErrorDrmProxyConnection, which carries -1 or the HTTP status code.
 */
package drm

import java.io.IOException
import java.nio.charset.Charset
import kotlin.io.use
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import ru.yandex.video.player.PlaybackException.DrmThrowable

@Suppress("MagicNumber")
class DrmHttpClient(
    private val client: OkHttpClient
) {

    @Throws
    fun executePost(requestUrl: String, requestBody: ByteArray, requestHeaders: Map<String, String>): ByteArray {
        val response = try {
            val builder = Request.Builder().apply {
                requestHeaders.forEach { addHeader(it.key, it.value) }
                val cacheControl = CacheControl.Builder()
                // No-cache and no-store stop OkHttp from answering with a cached license response
                // and from storing this one.
                cacheControl.noCache()
                cacheControl.noStore()
                cacheControl(cacheControl.build())
                url(requestUrl)

                // A null media type adds no Content-Type header, so any such header must come from
                // requestHeaders.
                post(RequestBody.create(null, requestBody))
            }
            client.newCall(builder.build()).execute()
        } catch (e: IOException) {
            throw DrmThrowable.ErrorDrmProxyConnection(-1, throwable = e)
        }
        val body = response.body?.bytes()
        return response.use {
            // Example: a 403 reply with body denied throws ErrorDrmProxyConnection(403, denied),
            // while a 2xx reply with no body returns an empty array.
            if (!it.isSuccessful) {
                val code = it.code
                val message = body?.let { bytes -> String(bytes, Charset.defaultCharset()) }
                throw DrmThrowable.ErrorDrmProxyConnection(code, message, Throwable())
            }
            body ?: ByteArray(0)
        }
    }
}
