package business.profile2

import profile.header.ProfileHeader

/**
 * Returns null for Undefined and LoggedOut, so callers must handle a missing logged-in state.
 */
internal fun ScreenState.asLoggedIn(): ScreenState.LoggedInState? {
    return this as? ScreenState.LoggedInState
}

/**
 * Falls back to a fresh ProfileHeader when not logged in, so the title may be null.
 */
internal fun ScreenState.getHeaderOrDefault(): ProfileHeader {
    return asLoggedIn()?.header ?: ProfileHeader()
}
