/*
 * Lifecycle observer that passes its owner's destroy event to the CompositePreloader's onDestroy.
 */
package feed.preloading

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class PreloaderDestroyObserver(private val preloader: CompositePreloader) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        preloader.onDestroy()
    }
}
