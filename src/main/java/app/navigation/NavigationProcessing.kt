/*
 * Bundles the router with the navigation result source and result consumer as one value.
 */
package app.navigation

import app.navigation2.NavigationResultConsumer
import app.navigation2.NavigationResultSource
import app.navigation2.NavigationRouter

class NavigationProcessing(
    val router: NavigationRouter,
    val navigationEventObservable: NavigationResultSource,
    val navigationResultObserver: NavigationResultConsumer
)
