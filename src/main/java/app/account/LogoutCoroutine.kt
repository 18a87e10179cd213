package app.account

import config.BuildFlags

suspend fun AutoLoginManager.logoutCoroutine() {
    // getOrThrow rethrows a load failure; with no current account nothing is logged out.
    accountManager.loadCurrentAccount().getOrThrow()?.let { passportAccount ->
        passportApi.b(
            LogoutEvent(
                extract = !BuildFlags.isDebug,
                passportAccount = passportAccount
            )
        )
    }
}
