package com.yandex.passport.internal.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the backend grants an external application for an account: an OAuth token (with its type
 * and lifetime in seconds) or an authorization code, and the session the grant was made in.
 */
@Parcelize
data class LoginSdkResult(
    val token: String?,
    val tokenType: String?,
    val tokenExpires: Long,
    val authCode: String?,
    val sessionId: String?
) : Parcelable
