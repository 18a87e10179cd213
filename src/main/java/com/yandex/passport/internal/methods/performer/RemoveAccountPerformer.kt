/*
 * Removes an account by running runRemoveAccount for the cast RemoveAccountMethod inside
 * runBlockingCatching and returning its outcome.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.runBlockingCatching
import com.yandex.passport.internal.core.accounts.AccountRemover
import com.yandex.passport.internal.methods.PassportMethod

internal class RemoveAccountPerformer(
    val accountsRemover: AccountRemover,
) : MethodPerformer {
    override fun perform(method: PassportMethod): Any? {
        // Other method subtypes throw ClassCastException before any removal starts.
        method as PassportMethod.RemoveAccountMethod
        return runBlockingCatching { runRemoveAccount(method) }
    }
}
