package com.yandex.mobile.ads.impl

import android.content.Context
import android.util.Base64
import java.security.GeneralSecurityException

/**
 * Encrypts an ad request's query with the encryption parameters of the SDK configuration (AES, as
 * [AesEncryptor] does it) and encodes it as URL-safe Base64. Null when the configuration has no
 * parameters or the cipher fails, so that the caller sends the query as it is.
 */
internal class QueryEncryptor {

    fun encrypt(context: Context, query: String): String? {
        val parameters = SdkSettings.Instance.get().getConfiguration(context)?.encryptionParameters ?: return null
        return try {
            val encrypted = AesEncryptor(parameters.algorithm, parameters.key, parameters.iv)
                .encrypt(query.toByteArray(Charsets.UTF_8))
            Base64.encodeToString(encrypted, Base64.URL_SAFE or Base64.NO_WRAP)
        } catch (e: GeneralSecurityException) {
            Logger.logError(e)
            null
        }
    }
}
