/*
 * Keeps the welcome screen's header and close button clear of the top system inset by copying the
 * inset's top value into both views' top margins on every change.
 */
package onboarding.welcome2

import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.updateLayoutParams
import app.ui2.InsetsDispatcher

internal class HeaderInsetsListener(
    val viewController: WelcomeOnboardingScreen,
) : InsetsDispatcher.StateListener {
    override fun onInsetsChanged(insets: Insets) {
        viewController.viewBinding.header.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = insets.top }
        viewController.viewBinding.closeButton.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = insets.top }
    }
}
