/*
 * Value object describing a failed ad fetch. Equality and hashing cover all four fields, and a
 * null adUnitId matches only another null and adds 0 to the hash. toString uses Locale.US, so the
 * code and fields are formatted the same whatever the device locale.
 */
package com.yandex.mobile.ads.impl

import java.util.Locale

class AdFetchRequestError(
    val errorCode: Int,
    val description: String,
    val displayMessage: String,
    val adUnitId: String?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdFetchRequestError) return false

        if (errorCode != other.errorCode) return false
        if (description != other.description) return false
        if (displayMessage != other.displayMessage) return false
        if (adUnitId != other.adUnitId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = errorCode.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + displayMessage.hashCode()
        result = 31 * result + (adUnitId?.hashCode() ?: 0)
        return result
    }

    override fun toString() = String.format(
        Locale.US,
        "AdFetchRequestError (code: %d, description: %s, adUnitId: %s, display_message: %s)",
        errorCode, description, adUnitId, displayMessage
    )
}
