package com.yandex.passport.internal.entities

import android.os.Parcelable
import com.yandex.passport.internal.Environment
import kotlinx.parcelize.Parcelize

/**
 * An authorization code the backend issued in [environment]; it stays valid for [expirationTime]
 * seconds.
 */
@Parcelize
data class Code(
    val expirationTime: Int,
    val environment: Environment,
    val value: String,
) : Parcelable
