/*
 * Adapts a Passport SDK account to the app's Account interface; logged-in status, display name and
 * uid are each read straight from the wrapped account.
 */
package app.account

import app.auth.Account
import com.yandex.passport.api.AccountUid
import com.yandex.passport.api.PassportAccount

data class PassportAccountWrapperImpl (val passportAccount: PassportAccount
) : Account {

    override fun isLoggedIn(): Boolean {
        return passportAccount.isAuthorized()
    }

    override fun getDisplayName(): String? {
        return passportAccount.getPrimaryDisplayName()
    }

    override fun getUid(): AccountUid {
        return passportAccount.getUid()
    }
}
