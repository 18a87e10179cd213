package com.yandex.passport.internal.ui

import androidx.annotation.StringRes
import com.yandex.passport.internal.ui.domik.DomikErrors

/**
 * The common error mapping of the SDK's screens: failures become error codes as in [DomikErrors],
 * and a screen may add its own code-to-message entries to [errorToMessage], which win over the
 * common table.
 */
open class AuthErrorReporter : DomikErrors() {

    val errorToMessage: MutableMap<String, Int> = HashMap()

    @StringRes
    fun getErrorMessageRes(errorCode: String): Int = errorToMessage[errorCode] ?: getMessageRes(errorCode)

    /** The message resource for an error code given by name. */
    @StringRes
    fun findIdByName(name: String): Int = getErrorMessageRes(name)
}
