package com.yandex.passport.internal.properties

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Which way the login screens lead: registration before login, and whether the name prompt shows. */
@Parcelize
data class LoginUiProperties(
    val isRegistrationFirst: Boolean = false,
    val fioVisible: Boolean = false,
) : Parcelable
