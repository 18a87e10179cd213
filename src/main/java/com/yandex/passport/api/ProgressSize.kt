package com.yandex.passport.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

private const val WRAP = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
private const val MATCH = android.view.ViewGroup.LayoutParams.MATCH_PARENT

/** The size of the progress indicator on the SDK's progress screens. */
sealed interface ProgressSize : Parcelable {
    /** The indicator's width and height as layout sizes (a custom size as it is given). */
    fun toDimensions(): Dimensions = when (this) {
        Default, WrapContent -> Dimensions(WRAP, WRAP)
        FullSize -> Dimensions(MATCH, MATCH)
        is Custom -> Dimensions(width, height)
    }

    /** The same as [toDimensions]. */
    fun getType(): Dimensions = toDimensions()

    data class Dimensions(val width: Int, val height: Int)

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
