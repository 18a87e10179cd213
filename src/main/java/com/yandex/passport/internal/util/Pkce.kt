package com.yandex.passport.internal.util

import android.util.Base64
import java.security.MessageDigest

/** PKCE (RFC 7636) helpers for the browser sign-in steps. */
object Pkce {

    /** The S256 challenge of [codeVerifier]: base64url, unpadded, of its SHA-256. */
    @JvmStatic
    fun codeChallenge(codeVerifier: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(codeVerifier.toByteArray(Charsets.US_ASCII))
        return Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }
}
