package navigation.router

import androidx.navigation.NavController
import app.di.ScopedProvider
import app.navigation2.NavigationAction
import app.navigation2.NavigationResultConsumer
import app.navigation2.NavigationRouter
import app.reporting.Reporter
import com.yandex.rhythm.navigation.api.NavigationData
import com.yandex.rhythm.navigation.api.NavigationResult
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import navigation.router.NavControllerRouterHelper.NavigationParams

/**
 * Router over a NavController: screen navigation, back and results go through the controller;
 * other actions go to [handleNavigationEvent], and what it leaves unhandled to the parent router.
 */
internal abstract class BaseRouter(
    private val parent: NavigationRouter?,
    private val navController: ScopedProvider<NavController>,
    reporter: Reporter,
) : NavigationRouter {

    val routerHelper = NavControllerRouterHelper(navController, reporter)

    override fun attach(navigationAction: NavigationAction, navigationResultConsumer: NavigationResultConsumer?) {
        onEvent(navigationAction, navigationResultConsumer)
    }

    open fun onEvent(event: NavigationAction, resultConsumer: NavigationResultConsumer?) {
        val handled = when (event) {
            is NavigationAction.NavigateToData<*, *> -> routerHelper.navigate(
                resolveNavigationParams(event.navigationData),
                inclusive = event.replace,
                resetCurrentTab = event.clearStack,
                force = event.animate,
            )

            is NavigationAction.NavigateToDestination<*, *> -> {
                // The result is written into the entry that asks for it, so its handle is taken
                // before the new screen goes on top.
                val entry = navController.get().currentBackStackEntry
                val navigated = routerHelper.navigate(
                    resolveNavigationParams(event.navigationData),
                    inclusive = false,
                    resetCurrentTab = false,
                    force = true,
                )
                if (navigated && entry != null && resultConsumer != null) {
                    val handle = entry.savedStateHandle
                    handle.remove<NavigationResult>(RESULT_KEY)
                    // A screen closed without a result gives null, so the caller's wait ends.
                    val shown = navController.get().currentBackStackEntry
                    val closed = flow {
                        shown?.lifecycle?.currentStateFlow?.first { it == Lifecycle.State.DESTROYED }
                        emit(handle.get<NavigationResult>(RESULT_KEY))
                    }
                    resultConsumer.onResult(merge(handle.getStateFlow<NavigationResult?>(RESULT_KEY, null).filterNotNull(), closed))
                }
                navigated
            }

            NavigationAction.BackAction, NavigationAction.DismissAction -> routerHelper.popBackStack()

            is NavigationAction.PassResultAction<*> -> routerHelper.sendResult(event.result)

            is NavigationAction.ResultAction<*> -> {
                event.result?.let { routerHelper.sendResult(it) }
                handleNavigationEvent(event)
            }

            else -> handleNavigationEvent(event)
        }
        if (!handled) {
            parent?.attach(event, resultConsumer)
        }
    }

    /** Destination id and arguments of the screen that shows the data. */
    abstract fun resolveNavigationParams(navigationData: NavigationData<*>): NavigationParams

    /** Handles actions that are not plain screen navigation; false when it cannot. */
    abstract fun handleNavigationEvent(event: NavigationAction): Boolean

    companion object {
        const val RESULT_KEY = "RESULT_KEY"
    }
}
