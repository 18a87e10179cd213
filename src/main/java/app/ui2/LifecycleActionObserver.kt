package app.ui2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Runs [action] once, when the observed lifecycle is destroyed, and stops observing.
 */
class LifecycleActionObserver(private val action: Runnable) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        action.run()
    }
}
