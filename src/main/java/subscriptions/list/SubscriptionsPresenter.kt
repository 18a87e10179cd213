/*
 * Hands the base MVI component its model, view controller and navigation processor, which are all
 * built beforehand. Each create override returns the same injected instance every time.
 */
package subscriptions.list

import app.mvi.BaseMviComponent
import app.navigation.NavigationProcessing

class SubscriptionsPresenter(
    val model: SubscriptionsListModel,
    val viewController: SubscriptionsView,
    val navigationProcessing: NavigationProcessing
) : BaseMviComponent<SubscriptionsListAction, SearchAction, SubscriptionsListViewState, SubscriptionsListModel, SubscriptionsView>() {

    override fun createEffectSource(): NavigationProcessing = navigationProcessing

    override fun createViewController(): SubscriptionsView = viewController

    override fun createModel(): SubscriptionsListModel = model
}
