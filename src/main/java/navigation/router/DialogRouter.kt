package navigation.router

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.di.ScopedProvider
import app.navigation.NavigationHelper
import app.navigation2.CodeScreen
import app.navigation2.ExtraScreen
import app.navigation2.NavigationAction
import app.navigation2.NavigationRouter
import app.reporting.Reporter
import com.yandex.rhythm.bottomsheet.MainDialogFragment
import com.yandex.rhythm.navigation.api.NavigationData
import navigation.router.NavControllerRouterHelper.NavigationParams

/**
 * Router of the dialog host: dialog screens navigate inside the dialog's own graph; back past its
 * first screen, other screens and other actions go to the activity's router. A forwarded result
 * closes the dialog and reaches the screen that opened it.
 */
internal class DialogRouter(
    private val parent: NavigationRouter,
    private val fragment: MainDialogFragment,
    private val navigationHelper: NavigationHelper,
    reporter: Reporter,
) : BaseRouter(
    parent,
    ScopedProvider<NavController> {
        NavHostFragment.findNavController(
            requireNotNull(fragment.binding).navHostFragmentContainer.getFragment<Fragment>(),
        )
    },
    reporter,
) {

    /**
     * A screen that is not in the dialog's graph fails to navigate there, and the action then
     * goes to the activity's router.
     */
    override fun resolveNavigationParams(navigationData: NavigationData<*>): NavigationParams =
        when (val screen = navigationHelper.resolve(navigationData)) {
            is ExtraScreen -> NavigationParams(screen.code, screen.args)
            is CodeScreen -> NavigationParams(screen.code, screen.args)
            else -> NavigationParams(0, android.os.Bundle.EMPTY)
        }

    override fun handleNavigationEvent(event: NavigationAction): Boolean = when (event) {
        is NavigationAction.ForwardResultAction<*> -> {
            // The result is written for the opener while the dialog is still the current entry.
            event.result?.let { parent.attach(NavigationAction.PassResultAction(it), null) }
            fragment.dismiss()
            true
        }

        else -> false
    }
}
