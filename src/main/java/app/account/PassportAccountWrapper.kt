package app.account

import app.auth.Account
import com.yandex.passport.api.a0_2
import com.yandex.passport.api.i_2

/**
 * Each Account call reads straight through to the wrapped Passport account.
 */
data class PassportAccountWrapperImpl (val passportAccount: i_2
) : Account {

    override fun isLoggedIn(): Boolean {
        return passportAccount.c()
    }

    override fun getDisplayName(): String? {
        return passportAccount.d()
    }

    override fun getUid(): a0_2 {
        return passportAccount.uid
    }
}
