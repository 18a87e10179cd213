/*
 * Clears the router's remembered URL on every activity start, so openUrl can reopen that URL.
 */
package navigation.router

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class ResetUrlOnStartObserver(val router: FragmentRouter) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        router.lastUrl = null
    }
}
