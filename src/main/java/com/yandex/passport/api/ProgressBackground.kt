package com.yandex.passport.api

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/** The background behind the SDK's progress screens. */
sealed interface ProgressBackground : Parcelable {
    @Parcelize
    data object Default : ProgressBackground

    /** A drawable resource of the host app. */
    @Parcelize
    data class Custom(@DrawableRes val resId: Int) : ProgressBackground
}
