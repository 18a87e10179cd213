package com.yandex.mobile.ads.impl

import android.content.Context
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.util.concurrent.TimeUnit

/** A GET of [url] whose answer is not read, as tracking URLs are sent; tried again on failure. */
class UrlRequest(
    context: Context,
    url: String,
    private val retryPolicy: DefaultRetryPolicy,
) : BaseNetworkRequest<Boolean>(url) {
    /** Returns whether the server answered with a success code. */
    override fun perform(client: OkHttpClient): Boolean {
        val timedClient = client.newBuilder()
            .callTimeout(retryPolicy.timeoutMs.toLong(), TimeUnit.MILLISECONDS)
            .build()
        repeat(retryPolicy.maxRetries + 1) {
            try {
                timedClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (response.isSuccessful) return true
                }
            } catch (e: IOException) {
                // tried again below, until the policy's retries are used up
            } catch (e: IllegalArgumentException) {
                return false
            }
        }
        return false
    }
}
