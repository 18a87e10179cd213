/*
 * Collects the owner's NavController back stack flow into a BackStackCollector.
 */
package app.core

class BackStackObserveOnStartJob(
    private val owner: NavigationBackStackStartObserver
) {
    suspend operator fun invoke() {
        owner.navController.get().currentBackStack.collect(BackStackCollector(owner))
    }
}
