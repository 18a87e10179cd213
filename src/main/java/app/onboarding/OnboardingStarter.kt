package app.onboarding

import onboarding.UpdateDecision

/**
 * Start steps tried in order on the first start of the main screen; [started] keeps them to one
 * attempt a process.
 */
class OnboardingStarter(val steps: List<UpdateDecision>) {
    var started: Boolean = false
}
