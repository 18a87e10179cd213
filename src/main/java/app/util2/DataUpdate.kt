/*
 * Acts as a single-argument callback that, for a non-null LifecycleOwner, passes the observer
 * returned by navigator.i for entry to a() on the f object of fragment.y(), but only when the
 * d.a(CREATED) check on that object succeeds.
 */
package app.util2

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Lambda

class DataUpdate(
    val navigator: androidx.navigation.fragment.a_2,
    val fragment: Fragment,
    val entry: androidx.navigation.b_2,
) : Lambda<Any?>(1), (Any?) -> Any?
{
    override fun invoke(input: Any?): Any? {
        val owner = input as LifecycleOwner?
        val any_is_this = navigator.g.any { (it as Pair<*, *>).second == fragment.A_3 }
        // A pair in navigator.g whose second value equals fragment.A_3 makes the call a no-op. The
        // owner itself is only tested for null and is not used further.
        if (owner == null || any_is_this)
        {
            return Unit
        }
        else
        {
            val getViewLifecycleOwner = fragment.y()
            getViewLifecycleOwner.b()
            val lifecycle2 = getViewLifecycleOwner.f
            // No observer is created when the check fails, so navigator.i runs only for states
            // that pass it.
            if (lifecycle2.d.a(Lifecycle.State.CREATED))
            {
                val observer = navigator.i.invoke(entry) as LifecycleObserver
                lifecycle2.a(observer)
            }
        }
        return Unit
    }
}
