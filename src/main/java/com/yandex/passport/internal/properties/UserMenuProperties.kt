package com.yandex.passport.internal.properties

import android.os.Parcelable
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.Environment
import kotlinx.parcelize.Parcelize

/** What the user menu screen is opened with: its theme and the environment of its accounts. */
@Parcelize
data class UserMenuProperties(
    val theme: PassportTheme,
    val environment: Environment,
    val progressProperties: ProgressProperties = ProgressProperties(),
) : Parcelable
