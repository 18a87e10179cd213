package onboarding.welcome2

import androidx.core.graphics.Insets
import app.ui2.InsetsDispatcher
import app.ui2.setMargins

class HeaderInsetsListener(
    val viewController: WelcomeOnboardingScreen,
) : InsetsDispatcher.StateListener {
    /**
     * Header and close button get the same top margin, keeping them aligned under the status bar
     * inset.
     */
    override fun onInsetsChanged(insets: Insets) {
        viewController.viewBinding.header.setMargins(top = insets.top)
        viewController.viewBinding.closeButton.setMargins(top = insets.top)
    }
}
