package onboarding

/**
 * A start step (welcome onboarding, update prompt) that may take over the first screen.
 */
interface UpdateDecision {
    /**
     * Opens the step's screen when it applies; true when it did. [forced] is true when the start
     * carries a deep link.
     */
    fun tryShow(forced: Boolean): Boolean
}
