/*
 * Builds a NavigationProcessing from a router and the two navigation result endpoints.
 */
package app.navigation

import app.navigation2.NavigationResultConsumer
import app.navigation2.NavigationResultSource
import app.navigation2.NavigationRouter

object NavigationRouterFactory {
    /**
     * Passes each argument through unchanged under the same name and adds no checks or wiring of
     * its own.
     */
    fun create(
        router: NavigationRouter,
        navigationEventObservable: NavigationResultSource,
        navigationResultObserver: NavigationResultConsumer
    ): NavigationProcessing {
        return NavigationProcessing(
            router = router,
            navigationEventObservable = navigationEventObservable,
            navigationResultObserver = navigationResultObserver
        )
    }
}
