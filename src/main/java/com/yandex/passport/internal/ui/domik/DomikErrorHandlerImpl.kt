/*
 * Error handler that gives no message for any context and treats every error code as recoverable.
 */
package com.yandex.passport.internal.ui.domik

import android.content.Context

class DomikErrorHandlerImpl : DomikErrors() {

    override fun getErrorMessage(context: Context): String? {
        return null
    }

    override fun isErrorRecoverable(errorCode: String): Boolean {
        return true
    }
}
