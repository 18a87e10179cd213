/*
 * Serves a profile read by copying fields from the stored account's user info into a
 * PersonProfile.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.entities.PersonProfile
import com.yandex.passport.internal.methods.PassportMethod

/** The personal data stored with the account with the given uid. */
internal class GetPersonProfilePerformer(
    private val accountsRetriever: BootstrappedAccountsRetriever,
) : MethodPerformer {

    override fun perform(method: PassportMethod): Result<PersonProfile> = runCatching {
        method as PassportMethod.GetPersonProfileMethod
        val uid = method.uidArgument.value
        // A uid with no stored account throws here, and runCatching turns that into a failed
        // Result.
        val account = accountsRetriever.getBootstrappedAccounts().getModernAccountByUid(uid)
            ?: throw AccountNotFoundException(uid)
        val userInfo = account.userInfo
        // Only the first name, last name, display name and birthday are copied from the stored
        // user info.
        PersonProfile(
            firstName = userInfo.firstName,
            lastName = userInfo.lastName,
            displayName = userInfo.displayName,
            birthday = userInfo.birthday,
        )
    }
}
