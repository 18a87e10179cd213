package onboarding.welcome.ui

/**
 * The welcome onboarding's screens.
 */
object WelcomeScreenConfig {
    enum class Type {
        Categories,
        Agreements,
        OptionalLogin,
    }
}
