/*
 * Pairs an account with its business data: account calls forward to the wrapped account, and the
 * extra properties read the account data.
 */
package app.account

import account.AccountData
import app.auth.Account
import com.yandex.passport.api.AccountUid
import pkg.business.BusinessRegistrationStatus

class AccountDataWrapper(
    val passportAccountWrapper: Account,
    val accountData: AccountData,
) : Account by passportAccountWrapper {

    override fun isLoggedIn(): Boolean =  passportAccountWrapper.isLoggedIn()
    override fun getDisplayName() : String?  = passportAccountWrapper.getDisplayName()
    override fun getUid() : AccountUid = passportAccountWrapper.getUid()
    /**
     * Null when the account data has no business profile; the same holds for the next property.
     */
    val groupPrimary get() = accountData.businessProfile?.businessId
    val groupSecondary get() = accountData.businessProfile?.publicId
    val userName get() = accountData.avatarUrl
    val isRegistered: Boolean get() = accountData.businessRegistrationStatus == BusinessRegistrationStatus.REGISTERED
}
