package uikit

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.core.Disposable

/**
 * Creates a [Disposable] now and cancels it when this lifecycle is destroyed.
 */
fun Lifecycle.disposeOnDestroy(create: () -> Disposable) {
    val disposable = create()
    addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            disposable.cancel()
        }
    })
}

/**
 * The stretch overscroll of Android 12 can stay stretched after a fling that ends at an edge;
 * once the list settles its edge effects are dropped, so they are created afresh.
 */
fun RecyclerView.installStretchOverscrollFix(): Disposable {
    val listener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Setting the factory again invalidates the cached edge effects.
                recyclerView.edgeEffectFactory = recyclerView.edgeEffectFactory
            }
        }
    }
    addOnScrollListener(listener)
    return Disposable { removeOnScrollListener(listener) }
}
