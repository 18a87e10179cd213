/*
 * Parcelable holder of a master token string that may be null; requireValue throws
 * MissingMasterTokenException when the string is null.
 */
package com.yandex.passport.common.account

import android.os.Parcelable
import com.yandex.passport.common.exception.MissingMasterTokenException
import kotlinx.parcelize.Parcelize

@Parcelize
public data class MasterToken(private val value: String?) : Parcelable {

    public fun requireValue(): String = value ?: throw MissingMasterTokenException()

    public fun getValueOrDash(): String = value ?: "-"

    /**
     * Because getValueOrDash returns "-" for null, its output is also counted as invalid here.
     */
    public val isInvalid: Boolean
        get() = value == null || value == "invalid_master_token" || value == "-"

}
