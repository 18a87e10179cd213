/*
 * Fills the builder for the login SDK's account-not-authorized screen: a dark theme when
 * requested, the given account's uid, and nested login properties that preselect that same account
 * and apply the manager's filter.
 */
package app.account

import app.auth.Account
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.properties.AccountNotAuthorizedProperties
import com.yandex.passport.internal.properties.LoginProperties

class LoginPropertiesConfigurator(
    private val darkTheme: Boolean,
    private val accountSource: Account,
    private val autoLogin: AutoLoginManager
) : (AccountNotAuthorizedProperties.AccountNotAuthorizedPropertiesBuilder) -> Unit {

    override fun invoke(builder: AccountNotAuthorizedProperties.AccountNotAuthorizedPropertiesBuilder) {
        // When the flag is false, the builder's theme is left at whatever default it already has.
        if (darkTheme) {
            builder.theme = PassportTheme.DARK
        }
        val accountUid = accountSource.getUid()
        builder.uid(accountUid)

        val loginProps = LoginProperties.Builder().run {
            setFilter(autoLogin.passportFilter.get())
            selectAccount(accountUid)
            build()
        }
        builder.loginProperties = loginProps
    }
}
