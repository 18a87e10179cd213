package app.ui2

import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Told the system bars' insets.
 */
interface InsetsDispatcher {
    fun interface StateListener {
        fun onInsetsChanged(insets: Insets)
    }
}

/**
 * The activity window's system bar insets: the last ones seen, and the observers told of each
 * change.
 */
class SystemInsetsProvider(activity: ComponentActivity) : InsetsDispatcher {

    val lifecycleOwner: LifecycleOwner = activity

    var insets: Insets = Insets.NONE
        private set

    val observers = ArrayList<InsetsDispatcher.StateListener>()

    init {
        // Read on the content view (the decor view's listener is the system bars tracker's); the
        // view's own handling of the insets goes on unchanged.
        val content: View = checkNotNull(activity.window.decorView.findViewById<View>(android.R.id.content))
        ViewCompat.setOnApplyWindowInsetsListener(content) { view, windowInsets ->
            dispatch(windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()))
            ViewCompat.onApplyWindowInsets(view, windowInsets)
        }
    }

    /**
     * The observer gets the current insets at once, then each change until [lifecycle] is
     * destroyed.
     */
    fun register(lifecycle: Lifecycle, observer: InsetsDispatcher.StateListener) {
        observers += observer
        observer.onInsetsChanged(insets)
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                observers -= observer
            }
        })
    }

    private fun dispatch(insets: Insets) {
        if (insets == this.insets) return
        this.insets = insets
        observers.toList().forEach { it.onInsetsChanged(insets) }
    }
}
