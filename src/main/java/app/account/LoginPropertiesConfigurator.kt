package app.account

import app.auth.Account2
import com.yandex.passport.api.W_2
import com.yandex.passport.api.k_2
import com.yandex.passport.internal.properties.AccountNotAuthorizedProperties
import com.yandex.passport.internal.properties.LoginProperties

class LoginPropertiesConfigurator(
    private val darkTheme: Boolean,
    private val accountSource: Account2,
    private val autoLogin: AutoLoginManager
) : (k_2.a_2) -> Unit {

    /**
     * Applies dark theme only when requested; otherwise the builder keeps its default theme.
     */
    override fun invoke(builder: k_2.a_2) {
        if (darkTheme) {
            builder.a(W_2.DARK)
        }
        // Read the uid once so the outer builder and the nested login properties get the same
        // account.
        val accountUid = accountSource.currentUid()
        builder.b(accountUid)

        val loginProps = LoginProperties.a_2().run {
            B(autoLogin.passportFilter.get())
            d(accountUid)
            LoginProperties.b_2.b(this)
        }
        (builder as AccountNotAuthorizedProperties.a_2).run {
            d = LoginProperties.b_2.b(loginProps)
        }
    }
}
