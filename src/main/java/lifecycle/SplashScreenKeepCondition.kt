package lifecycle

/**
 * Keeps the splash screen up until the first screen reports that it is ready, or until the splash
 * timeout has passed.
 */
class SplashScreenKeepCondition {
    @Volatile
    var isReady: Boolean = false

    @Volatile
    var isTimeoutReached: Boolean = false
}
