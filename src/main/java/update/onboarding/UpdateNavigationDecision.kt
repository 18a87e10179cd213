/*
 * Shared show logic for update decisions: subclasses supply the check, and a passing check opens
 * the update screen through the router.
 */
package update.onboarding

import app.navigation2.NavigationAction
import app.navigation2.NavigationRouter
import com.yandex.rhythm.onboarding.update.navigation.UpdateNavigationData
import onboarding.UpdateDecision

internal abstract class UpdateNavigationDecision(mviRouter: NavigationRouter) : UpdateDecision {

    val router: NavigationRouter = mviRouter

    abstract fun shouldShow(forced: Boolean): Boolean

    override fun tryShow(forced: Boolean): Boolean = if (shouldShow(forced)) {
        // Navigation happens only after shouldShow returns true, and tryShow reports whether the
        // navigation was attempted.
        router.attach(NavigationAction.NavigateToData(UpdateNavigationData), null)
        true
    } else {
        false
    }

}
