// Stand-in for the maker's view DSL (not available): a presenter that binds a screen state to the
// views of its ui part while the part is attached. Only the members the app calls.
package binders

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/** What a bind runs in: [context] is the coroutine context of the bind's work. */
open class BindingContext(val context: CoroutineContext = SupervisorJob() + Dispatchers.Main.immediate)

abstract class BaseBinder {
    abstract val ui: Any

    /** The ui part was attached to the screen. */
    open fun onAttach() = Unit

    /** The ui part was taken off the screen. */
    open fun onDetach() = Unit

    /** Shows [state] in the ui part. */
    abstract fun bind(state: Any, context: BindingContext): Any
}
