package com.yandex.passport.internal.entities

import android.net.Uri
import android.os.Parcelable
import com.yandex.passport.internal.Environment
import kotlinx.parcelize.Parcelize

/**
 * Web session cookies obtained in [environment]: either the whole [cookies] header value, or a
 * single cookie given by [name] and [value]. [returnUrl] is the page the session was made for.
 */
@Parcelize
data class Cookie(
    val environment: Environment,
    val returnUrl: String? = null,
    val cookies: String? = null,
    val name: String? = null,
    val value: String? = null,
) : Parcelable {

    /** The single cookie as "name=value", or null when either part is missing. */
    fun getSessionIdCookie(): String? = if (name != null && value != null) "$name=$value" else null

    /** Host the cookies belong to: the host of [returnUrl], else the passport host. */
    fun getHost(): String = returnUrl?.let { Uri.parse(it).host } ?: "passport.yandex.ru"
}
