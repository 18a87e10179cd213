package com.yandex.passport.internal.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the backend needs to complete a lite account: phone, name and password. */
@Parcelize
data class LiteDataNecessity(
    val phone: DataNecessity,
    val username: DataNecessity,
    val password: DataNecessity,
) : Parcelable
