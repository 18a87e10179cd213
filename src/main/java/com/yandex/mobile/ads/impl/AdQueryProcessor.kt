/*
 * Returns the query unchanged unless a configuration exists, has encryption enabled, and the
 * encryptor produces a non-null result.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

/**
 * Encrypts the query when encrypted requests are enabled in the SDK configuration.
 */
internal class AdQueryProcessor {

    private val queryEncoder = QueryEncryptor()

    fun process(context: Context, rawQuery: String): String {
        var result = rawQuery

        val config = SdkSettings.Instance.get().getConfiguration(context)
        // A null configuration leaves the query unencrypted.
        if (config != null) {
            if (config.isEncryptedRequestsEnabled) {
                val encodedQuery = queryEncoder.encrypt(context, rawQuery)
                // A null encryption result falls back to sending the raw query.
                if (encodedQuery != null) {
                    result = encodedQuery
                }
            }
        }

        return result
    }
}
