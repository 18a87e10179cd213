package com.yandex.passport.internal.properties

import android.os.Parcelable
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.Uid
import kotlinx.parcelize.Parcelize

/** A turbo app's request to authorize: its client, the scopes it asks for and the account to use. */
@Parcelize
data class TurboAppAuthProperties(
    val theme: PassportTheme,
    val environment: Environment,
    val uid: Uid,
    val packageName: String?,
    val signature: String?,
    val scopes: List<String>,
    val clientId: String,
    val turboAppIdentifier: String?,
) : Parcelable {
    /** The host app that asks, as the backend knows it (`app_id`): its package. */
    val appId: String? get() = packageName

    /** The host app's signing fingerprint, as the host passed it. */
    fun fingerprint(): String? = signature
}
