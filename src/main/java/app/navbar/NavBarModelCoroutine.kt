/*
 * Folds every navigation back stack emission into the bar's state through the model's reducer.
 */
package app.navbar

internal class NavBarModelCoroutine(private val model: BottomNavBarModel) {
    suspend operator fun invoke() {
        model.navigationBackStackObserver.backStack.collect { backStack ->
            model.state.updateState { model.reduceBackStack(this, backStack) }
        }
    }
}
