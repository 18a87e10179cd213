package business.profile2

import profile.header.ActionEvent

/**
 * Returns null for Undefined and LoggedOut, so callers must handle a missing logged-in state.
 */
internal fun ScreenState.asLoggedIn(): ScreenState.LoggedInState? {
    return this as? ScreenState.LoggedInState
}

/**
 * Falls back to a fresh ActionEvent when not logged in, so the title may be null.
 */
internal fun ScreenState.getHeaderOrDefault(): ActionEvent {
    return asLoggedIn()?.header ?: ActionEvent()
}
