package com.yandex.passport.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The size of the progress indicator on the SDK's progress screens. */
sealed interface ProgressSize : Parcelable {
    @Parcelize
    data object Default : ProgressSize

    @Parcelize
    data object FullSize : ProgressSize

    @Parcelize
    data object WrapContent : ProgressSize

    /** A fixed size in dp. */
    @Parcelize
    data class Custom(val width: Int, val height: Int) : ProgressSize
}
