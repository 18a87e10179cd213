package app.profile.ui

/**
 * Returns null for LoggedOut and Undefined, so callers can use safe calls.
 */
fun ProfileState.asLoggedIn(): ProfileState.LoggedIn? = this as? ProfileState.LoggedIn
