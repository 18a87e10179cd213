package app.auth

/**
 * An account event: the outcome of a login or autologin attempt. Each one makes
 * [app.account.AccountManagerImpl] reload the account data.
 */
sealed interface AuthStatus {
    data object Authorized : AuthStatus

    data object Unauthorized : AuthStatus

    data object AutoLoginFailed : AuthStatus
}
