package com.yandex.passport.internal.properties

import android.os.Parcelable
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.Environment
import kotlinx.parcelize.Parcelize

/** How the login-by-QR screen is shown and what it does once the code is confirmed. */
@Parcelize
data class AuthByQrProperties(
    val theme: PassportTheme,
    val environment: Environment,
    val isHeaderVisible: Boolean,
    val isSocialEnabled: Boolean,
    val isAutoFinish: Boolean,
    val topMargin: Int,
    val bottomMargin: Int,
    val isRememberMe: Boolean,
    val loginHint: String?,
) : Parcelable
