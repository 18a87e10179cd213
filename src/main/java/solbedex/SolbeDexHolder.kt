package solbedex

import app.mvi.BaseMviComponent
import app.navigation.NavigationProcessing

/**
 * Wires the draft feed screen from injected parts; each create method returns the same instance
 * passed in rather than building a new one.
 */
class SolbeDexHolder(
    private val model: SolbeDexModel,
    private val viewController: SolbeDexView,
    private val navigationProcessing: NavigationProcessing,
) : BaseMviComponent<SolbeDexAction, SolbeDexEvent, SolbeDexViewState, SolbeDexModel, SolbeDexView>() {

    override fun createViewController(): SolbeDexView = viewController
    override fun createModel(): SolbeDexModel = model
    override fun createEffectSource(): NavigationProcessing = navigationProcessing
}
