/*
 * Sealed choice of how a business is named, by public id or by id, each a parcelable wrapper
 * around one string.
 */
package com.yandex.rhythm.selfpage.mvi

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

internal sealed interface OpenId : Parcelable {

    @Parcelize
    data class BusinessPublicId(
        val id: String
    ) : OpenId

    @Parcelize
    data class BusinessId(
        val id: String
    ) : OpenId
}
