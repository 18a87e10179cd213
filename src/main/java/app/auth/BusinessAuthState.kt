package app.auth

/**
 * Only passportPrivateID is required when logged in; both business ids may be null.
 */
sealed interface BusinessAuthState {
    data object Unknown: BusinessAuthState
    data class LoggedIn(
        val businessId: String?,
        val businessPublicId: String?,
        val passportPrivateID: String
    ) : BusinessAuthState
    data class LoggedOut(val hasAuthorizedAccount: Boolean) : BusinessAuthState
}
