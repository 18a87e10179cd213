package com.yandex.passport.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The animation of the SDK's progress screens. */
sealed interface ProgressAnimation : Parcelable {
    /** The SDK's own progress bar. */
    @Parcelize
    data object Default : ProgressAnimation

    /** A Lottie animation, given as its JSON. */
    @Parcelize
    data class Lottie(val json: String) : ProgressAnimation
}
