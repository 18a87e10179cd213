package com.yandex.passport.internal.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An OAuth token issued to one client application ([decryptedClientId]) for an account.
 */
@Parcelize
data class ClientToken(
    val value: String,
    val decryptedClientId: String,
) : Parcelable
