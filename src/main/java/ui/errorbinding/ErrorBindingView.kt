package ui.errorbinding

/** The error panel of a div screen; its close button hides it through [viewModel]. */
interface ErrorBindingView {

    val viewModel: ViewModel

    /** Holds what the panel shows; a changed [state] is set back with [setState]. */
    interface ViewModel {

        val state: State

        fun setState(state: State)
    }

    /** What the panel shows; [dismiss] hides it. */
    data class State(val dismiss: Boolean = false)
}
