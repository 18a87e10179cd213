package app.auth

/** A change of the business login state between logged in and logged out. */
enum class BusinessAuthTransition {
    LoggedInToLoggedOut,
    LoggedOutToLoggedIn,
}
