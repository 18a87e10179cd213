package app.auth

import app.account.AccountDataWrapper
import app.account.AccountManagerImpl

fun AccountManagerImpl.isBusinessLoggedIn(): Boolean {
    // Unknown is treated as not logged in.
    return when (accountStateFlow.businessAuthState.value) {
        is BusinessAuthState.LoggedIn -> true
        BusinessAuthState.Unknown,
        is BusinessAuthState.LoggedOut -> false
    }
}

fun AccountManagerImpl.isBusinessLoggedOut(): Boolean {
    return when (accountStateFlow.businessAuthState.value) {
        is BusinessAuthState.LoggedIn -> false
        is BusinessAuthState.LoggedOut -> true
        // Unknown counts as neither logged in nor logged out, so both checks return false until
        // the state resolves.
        BusinessAuthState.Unknown -> false
    }
}

fun AccountManagerImpl.accountFrom(): AccountDataWrapper? {
    val authState = this.authorizedState.value
    return if (authState is AuthState.LoggedIn) {
        authState.account
    } else {
        null
    }
}

/**
 * Returns the group primary id of the logged-in account, or null when logged out or still unknown.
 */
fun AccountManagerImpl.accountIdFrom(): String? {
    val authState = this.authorizedState.value
    return when (authState) {
        is AuthState.LoggedIn -> authState.account.getGroupPrimary()
        is AuthState.LoggedOut,
        AuthState.Unknown -> null
    }
}
