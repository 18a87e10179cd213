package app.account

import config.BuildFlags
import configurators.LogoutPropertiesConfigurator

suspend fun AutoLoginManager.logoutCoroutine() {
    // getOrThrow rethrows a load failure; with no current account nothing is logged out.
    passportApi.getCurrentAccount().getOrThrow()?.let { passportAccount ->
        passportClient.logout(
            LogoutPropertiesConfigurator(
                extract = !BuildFlags.isDebug,
                passportAccount = passportAccount
            )
        )
    }
}
