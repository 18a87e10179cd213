package app.snackbar

import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Keeps the activity's snackbar above views covering the bottom of the screen (the bottom bar, a
 * screen's panel). Each registered provider gives the height its view takes while its lifecycle is
 * started; the largest is applied as the snackbar's bottom margin.
 */
class SnackbarViewMarginController(private val snackbarState: SnackbarState) {

    private val providers = LinkedHashSet<() -> Int>()

    var bottomMargin = 0
        private set

    fun register(provider: () -> Int, lifecycle: Lifecycle) {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                providers.add(provider)
                updateMargins()
            }

            override fun onStop(owner: LifecycleOwner) {
                providers.remove(provider)
                updateMargins()
            }
        })
    }

    fun updateMargins() {
        bottomMargin = providers.maxOfOrNull { it() } ?: 0
        val view = snackbarState.snackbar?.view ?: return
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (params.bottomMargin != bottomMargin) {
            params.bottomMargin = bottomMargin
            view.layoutParams = params
        }
    }
}
