package com.yandex.passport.internal.credentials

import android.os.Parcelable

/**
 * Credentials of the host app's OAuth client for one environment.
 */
interface ClientCredentials : Parcelable {
    val clientId: String
    val clientSecret: String
}
