// Stand-in for the maker's view DSL (not available): a binder, which binds data of type S to a screen
// part (root view V, view holder H) and follows its host's lifecycle. Only the members the app calls.
package binding

import android.os.Bundle
import android.view.View
import views.AnimationTarget

/** What a bind runs in. */
open class BindingContext

abstract class BaseBinder<V : View, H, S : Any> {
    /** What the DSL animates; a binder overrides this or [target]. */
    open val target: AnimationTarget get() = target()

    open fun target(): AnimationTarget = target

    /** The DSL's other name for [target]. */
    open val animationTarget: AnimationTarget get() = target

    open fun onCreate(savedInstanceState: Bundle?) = Unit
    open fun onSaveInstanceState(outState: Bundle) = Unit
    open fun onResume() = Unit
    open fun onPause() = Unit
    open fun onStop() = Unit
    open fun onDestroy() = Unit

    /** Binds [data]; the answer is the binder's bound state. */
    open fun bind(data: S, bindingContext: BindingContext): Any = performBind(data, bindingContext)

    /** The bind of a binder that overrides no [bind]. */
    open fun performBind(newState: S, context: BindingContext): Any = Unit

    /** Drops what the last bind set up. */
    open fun performUnbind() = Unit
}
