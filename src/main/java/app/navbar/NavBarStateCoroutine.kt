/*
 * Folds every auth state emission into the bar's state through the model's reducer.
 */
package app.navbar

internal class NavBarStateCoroutine(private val model: BottomNavBarModel) {
    suspend operator fun invoke() {
        model.accountManager.authState.collect { authState ->
            model.state.updateState { model.reduceAuthState(this, authState) }
        }
    }
}
