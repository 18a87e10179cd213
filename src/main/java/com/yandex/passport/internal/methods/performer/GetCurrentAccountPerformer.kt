/*
 * Returns the current account as a passport account wrapped in a Result, logging a debug line
 * first when logging is enabled. If there is no current account, the result is a success holding
 * null.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.account.CurrentAccountResolver
import com.yandex.passport.internal.methods.PassportMethod
import logging.LogLevel
import logging.Logger

class GetCurrentAccountPerformer(
    private val currentAccountManager: CurrentAccountResolver
) : MethodPerformer {

    override fun perform(method: PassportMethod) = kotlin.runCatching {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "getCurrentAccount")
        }
        currentAccountManager.getCurrentAccount()?.getPassportAccount()
    }
}
