/*
 * Sealed auth state: unknown, logged in with an account, or logged out.
 */
package app.auth

import app.account.AccountDataWrapper

sealed interface AuthState {
    data object Unknown: AuthState
    data class LoggedIn(val account: AccountDataWrapper) : AuthState
    data class LoggedOut(val hasAuthorizedAccount: Boolean) : AuthState
}
