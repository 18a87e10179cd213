/*
 * Plugs an already built model, view controller and navigation effect source into the MVI base
 * component; each factory method returns the injected instance, so repeated calls share the same
 * object.
 */
package app.collections

import app.core.ListenerHub
import app.mvi.BaseMviComponent
import app.navigation.NavigationProcessing

class CollectionsFragmentDependencies(
    val model: CollectionsModel,
    private val viewController: CollectionsView,
    private val navigationProcessing: NavigationProcessing,
    val fragmentViewCallbackDispatcher: ListenerHub,
) : BaseMviComponent<CollectionsAction, CollectionsEvent, CollectionsViewState, CollectionsModel, CollectionsView>() {
    override fun createModel() = model

    override fun createViewController() = viewController

    override fun createEffectSource() = navigationProcessing
}
