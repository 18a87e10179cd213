/*
 * Probes a host with an HTTPS HEAD request to its /ping path and reports it reachable when the
 * response code is at least 200 and below 500. Any failure counts as unreachable.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection

class DefaultHostReachabilityChecker(
    private val context: Context,
    private val sslSocketFactoryCreator: SslSocketFactoryCreator
) : HostReachabilityChecker{

    override fun isHostReachable(host: String): Boolean {
        var urlConnection: HttpURLConnection? = null
        try {
            urlConnection = openHeadConnection(host)
            val responseCode = urlConnection.responseCode
            // 3xx and 4xx codes count as reachable, but 5xx does not.
            return (HttpURLConnection.HTTP_OK <= responseCode
                    && responseCode < HttpURLConnection.HTTP_INTERNAL_ERROR)
        } catch (ignored: Throwable) {
            Logger.error()
        } finally {
            urlConnection?.disconnect()
        }

        return false
    }

    /**
     * Open HTTP connection to check its status.
     *
     * @param host target host
     * @return HTTP connection to target host
     * @throws IOException if any I/O error occurs
     */
    @Throws(IOException::class)
    private fun openHeadConnection(host: String): HttpsURLConnection {
        val prefix = "https://"
        // Capacity for the longest result, when both prefix and suffix are added.
        val bufferSize = prefix.length + host.length + "/ping".length
        val urlBuilder = StringBuilder(bufferSize)
        if (!host.startsWith(prefix)) {
            urlBuilder.append(prefix)
        }
        urlBuilder.append(host)
        if (!host.endsWith("/ping")) {
            urlBuilder.append("/ping")
        }

        val urlConnection = URL(urlBuilder.toString()).openConnection() as HttpsURLConnection
        // Applies to both connect and read, so a silent host fails after about 2 s in either
        // phase.
        val timeoutMs = 2000

        urlConnection.sslSocketFactory = sslSocketFactoryCreator.createSocketFactory(context)
        urlConnection.requestMethod = "HEAD"
        urlConnection.connectTimeout = timeoutMs
        urlConnection.readTimeout = timeoutMs

        return urlConnection
    }
}
