/*
 * Extension helpers read the current value of the manager's authState or businessState to report
 * login status or the signed-in account, and map an AuthState onto the matching BusinessAuthState.
 */
package app.auth

import app.account.AccountDataWrapper
import app.account.AccountManagerImpl

fun AccountManagerImpl.isBusinessLoggedIn(): Boolean {
    return when (businessState.value) {
        is BusinessAuthState.BusinessLoggedIn -> true
        BusinessAuthState.BusinessUnknown,
        is BusinessAuthState.BusinessLoggedOut -> false
    }
}

/**
 * BusinessUnknown counts as neither logged in nor logged out, so this check and isBusinessLoggedIn
 * both return false for it.
 */
fun AccountManagerImpl.isBusinessLoggedOut(): Boolean {
    return when (businessState.value) {
        is BusinessAuthState.BusinessLoggedIn -> false
        is BusinessAuthState.BusinessLoggedOut -> true
        BusinessAuthState.BusinessUnknown -> false
    }
}

fun AccountManagerImpl.accountFrom(): AccountDataWrapper? {
    val authState = this.authState.value
    return if (authState is AuthState.LoggedIn) {
        authState.account
    } else {
        null
    }
}

/**
 * The id is the account's groupPrimary; it is null when logged out or unknown.
 */
fun AccountManagerImpl.accountIdFrom(): String? {
    val authState = this.authState.value
    return when (authState) {
        is AuthState.LoggedIn -> authState.account.groupPrimary
        is AuthState.LoggedOut,
        AuthState.Unknown -> null
    }
}

/**
 * Logged-in maps groupPrimary to businessId, groupSecondary to businessPublicId, and the uid's
 * value as a string to passportPrivateId.
 */
fun AuthState.toBusinessAuthState(): BusinessAuthState = when (this) {
    AuthState.Unknown -> BusinessAuthState.BusinessUnknown
    is AuthState.LoggedOut -> BusinessAuthState.BusinessLoggedOut(hasAuthorizedAccount)
    is AuthState.LoggedIn -> BusinessAuthState.BusinessLoggedIn(
        businessId = account.groupPrimary,
        businessPublicId = account.groupSecondary,
        passportPrivateId = account.getUid().getValue().toString()
    )
}
