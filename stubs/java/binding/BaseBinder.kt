// Stand-in for the maker's view DSL (not available): a binder, which binds data to a screen part
// and follows its host's lifecycle. Only the members the app calls.
package binding

import android.os.Bundle
import views.AnimationTarget

/** What a bind runs in. */
open class BindingContext

abstract class BaseBinder {
    abstract val target: AnimationTarget

    open fun onCreate(savedInstanceState: Bundle?) = Unit
    open fun onSaveInstanceState(outState: Bundle) = Unit
    open fun onResume() = Unit
    open fun onPause() = Unit
    open fun onStop() = Unit
    open fun onDestroy() = Unit

    /** Binds [data]; the answer is the binder's bound state. */
    abstract fun bind(data: Any, bindingContext: BindingContext): Any
}
