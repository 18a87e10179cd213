/*
 * Forwards the provider's current binding to a DeliveryTask built from the error collectors and
 * view, and adds the same forwarding lambda to the provider's observers, but only when enabled.
 * setRootView stores the view and, when enabled, swaps in a new TelsaNoState that shares that
 * binder. A disabled subscribeBindings closes and clears the state instead.
 */
package ui.errorbinding

import div.Binding
import div.BindingProvider
import div.DivView

class ErrorBindingController(
    errorCollectors: CachedResult,
    divView: DivView,
    private var enabled: Boolean,
    private val bindingProvider: BindingProvider,
) {

    private val binder = DeliveryTask(errorCollectors, divView)
    private var creatingState: TelsaNoState? = null

    private var rootView: DivView? = null

    init {
        subscribeBindings()
    }

    fun setRootView(rootView: DivView) {
        this.rootView = rootView

        if (enabled) {
            // Close the previous state first so only one TelsaNoState is live per controller.
            creatingState?.close()
            creatingState = TelsaNoState(rootView, binder)
        }
    }

    fun subscribeBindings() {
        if (enabled) {
            val pageChangeBinding: (Binding) -> Unit = {
                binder.bind(it)
            }

            bindingProvider.apply {
                pageChangeBinding(bindingProvider.current)
                observers.add(pageChangeBinding)
            }

            // Rebuilds the state for a view stored earlier.
            rootView?.also(::setRootView)
        } else {
            creatingState?.close()
            creatingState = null
        }
    }
}
