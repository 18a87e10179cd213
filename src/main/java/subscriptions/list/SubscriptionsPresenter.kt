package subscriptions.list

import app.mvi.BaseMviComponent
import app.mvi.BaseMviModel
import app.mvi.BaseMviView
import app.navigation.NavigationProcessing

/**
 * Wires already-built parts into the base component; each create method returns the same instance
 * on every call.
 */
class SubscriptionsPresenter(
    val model: SubscriptionsListModel,
    val viewController: SubscriptionsView,
    val navigationProcessing: NavigationProcessing
) : BaseMviComponent() {

    override fun createEffectSource(): NavigationProcessing = navigationProcessing

    override fun createViewController(): BaseMviView = viewController

    override fun createModel(): BaseMviModel = model
}
