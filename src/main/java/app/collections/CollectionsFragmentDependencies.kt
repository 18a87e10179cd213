package app.collections

import app.core.ListenerHub
import app.mvi.BaseMviComponent
import app.navigation.NavigationProcessing

/**
 * Supplies prebuilt MVI parts to BaseMviComponent instead of creating them, so each create call
 * returns the same injected instance.
 */
internal class CollectionsFragmentDependencies(
    private val model: CollectionsModel,
    private val viewController: CollectionsView,
    private val navigationProcessing: NavigationProcessing,
    private val fragmentViewCallbackDispatcher: ListenerHub,
) : BaseMviComponent() {
    override fun createModel() = model

    override fun createViewController() = viewController

    /**
     * Navigation processing is the effect source, so model effects end up as navigation.
     */
    override fun createEffectSource() = navigationProcessing
}
