package com.yandex.passport.internal.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An error for a screen: [errorCode] selects the message (see DomikErrors), [exception] is its cause.
 */
@Parcelize
data class EventError(
    val errorCode: String,
    val exception: Throwable = Exception(errorCode),
) : Parcelable
