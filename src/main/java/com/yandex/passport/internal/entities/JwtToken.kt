package com.yandex.passport.internal.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A JSON web token issued for an account, kept as its encoded [value].
 */
@Parcelize
data class JwtToken(val value: String) : Parcelable
