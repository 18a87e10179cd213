package com.yandex.passport.internal.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The web cookies stored for the account with [uid]. */
@Parcelize
data class AuthCookie(
    val uid: Uid,
    val cookie: List<String>,
) : Parcelable
