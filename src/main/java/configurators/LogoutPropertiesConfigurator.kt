package configurators

import com.yandex.passport.api.PassportAccount
import com.yandex.passport.internal.properties.LogoutProperties

/**
 * Logs the account out; with [extract] the account is also removed from the device.
 */
class LogoutPropertiesConfigurator(
    private val extract: Boolean,
    private val passportAccount: PassportAccount,
) : (LogoutProperties.Builder) -> Unit {
    override fun invoke(builder: LogoutProperties.Builder) {
        builder.uid = passportAccount.getUid()
        if (extract) {
            builder.enableLogoutOnDevice()
        }
    }
}
