package bricks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import java.util.WeakHashMap

/**
 * A piece of screen bound into a container: [bind] inflates its views into the container, the
 * brick is attached while the container is attached to a window and resumed while the window's
 * lifecycle owner is resumed (or, without an owner, while attached).
 */
abstract class BrickBinder {
    private var createdViews: Any? = null
    private var root: ViewGroup? = null
    private var attached = false
    private var resumed = false
    private var owner: LifecycleOwner? = null

    private val lifecycleObserver = LifecycleEventObserver { _, _ -> updateResumed() }

    private val attachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            attached = true
            onAttach()
            owner = v.findViewTreeLifecycleOwner()
            owner?.lifecycle?.addObserver(lifecycleObserver)
            updateResumed()
        }

        override fun onViewDetachedFromWindow(v: View) {
            owner?.lifecycle?.removeObserver(lifecycleObserver)
            owner = null
            attached = false
            updateResumed()
            onDetach()
        }
    }

    /** The object returned by [createView]; reading it before [bind] throws. */
    fun views(): Any = checkNotNull(createdViews) { "Brick views are not created" }

    /** [views] cast to the holder type the brick created. */
    @Suppress("UNCHECKED_CAST")
    fun <T> holder(): T = views() as T

    /** The container the brick is bound into; reading it before [bind] throws. */
    fun view(): ViewGroup = checkNotNull(root) { "Brick is not bound" }

    /** Inflates the brick's views into [container] and returns what holds them. */
    abstract fun createView(inflater: LayoutInflater, container: ViewGroup): Any

    open fun onViewCreated() = Unit

    open fun onAttach() = Unit

    open fun onResume() = Unit

    open fun onPause() = Unit

    open fun onDetach() = Unit

    open fun onDestroyView() = Unit

    private fun updateResumed() {
        val lifecycle = owner?.lifecycle
        val shouldResume = attached &&
            (lifecycle == null || lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
        if (shouldResume && !resumed) {
            resumed = true
            onResume()
        } else if (!shouldResume && resumed) {
            resumed = false
            onPause()
        }
    }

    private fun bindTo(container: ViewGroup) {
        root = container
        createdViews = createView(LayoutInflater.from(container.context), container)
        onViewCreated()
        container.addOnAttachStateChangeListener(attachListener)
        if (container.isAttachedToWindow) {
            attachListener.onViewAttachedToWindow(container)
        }
    }

    private fun unbind() {
        val container = root ?: return
        container.removeOnAttachStateChangeListener(attachListener)
        if (attached) {
            attachListener.onViewDetachedFromWindow(container)
        }
        onDestroyView()
        container.removeAllViews()
        createdViews = null
        root = null
    }

    companion object {
        private val bound = WeakHashMap<ViewGroup, BrickBinder>()

        /** Binds [brick] into [container], first releasing a brick bound there before. */
        @JvmStatic
        fun bind(container: ViewGroup, brick: BrickBinder) {
            bound.remove(container)?.unbind()
            brick.bindTo(container)
            bound[container] = brick
        }

        /** Releases every brick bound into [root] or into a view inside it, innermost first. */
        @JvmStatic
        fun detach(root: View) {
            if (root is ViewGroup) {
                for (i in root.childCount - 1 downTo 0) {
                    detach(root.getChildAt(i))
                }
                bound.remove(root)?.unbind()
            }
        }
    }
}
