package solbedex

import app.mvi.BaseMviComponent
import app.mvi.BaseMviModel
import app.mvi.BaseMviView
import app.navigation.NavigationProcessing

/**
 * Wires the draft feed screen from injected parts; each create method returns the same instance
 * passed in rather than building a new one.
 */
class SolbeDexHolder(
    private val model: SolbeDexModel,
    private val viewController: SolbeDexView,
    private val navigationProcessing: NavigationProcessing,
) : BaseMviComponent() {

    override fun createViewController(): BaseMviView<*, *> = viewController
    override fun createModel(): BaseMviModel<*, *, *> = model
    override fun createEffectSource(): NavigationProcessing = navigationProcessing
}
