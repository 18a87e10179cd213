package app.auth

/**
 * Only passportPrivateId is required when logged in; both business ids may be null.
 */
sealed interface BusinessAuthState {
    data object BusinessUnknown : BusinessAuthState
    data class BusinessLoggedIn(
        val businessId: String?,
        val businessPublicId: String?,
        val passportPrivateId: String
    ) : BusinessAuthState
    data class BusinessLoggedOut(val hasAuthorizedAccount: Boolean) : BusinessAuthState
}
