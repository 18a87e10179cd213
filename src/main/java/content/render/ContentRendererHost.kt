/*
 * Switches a container between several renderers and shows the first one whose accepts matches the
 * data. When the choice changes, the old renderer's view is hidden and unbound, and its data is
 * cleared. The chosen renderer keeps its binding, is rebound on every call and is made visible.
 */
package content.render

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class ContentRendererHost<DATA : Any>(
    private vararg val contentRenderers: ContentRenderer<*, *>,
) {
    var activeRenderer: ContentRenderer<ViewBinding, DATA>? = null
    abstract val container: ViewGroup

    /**
     * If no renderer accepts the data, the previous renderer is still hidden and nothing is shown.
     */
    fun render(data: DATA) {
        @Suppress("UNCHECKED_CAST")
        val newRenderer = contentRenderers.firstOrNull { it.accepts(data) } as ContentRenderer<ViewBinding, DATA>?
        if (newRenderer != activeRenderer) {
            activeRenderer?.let {
                it.binding?.root?.visibility = View.GONE
                it.binding?.let { binding -> with(it) { binding.onUnbind() } }
                it.data = null
            }
            activeRenderer = newRenderer
        }
        newRenderer?.let { renderer ->
            val container = container
            var binding = renderer.binding
            if (binding == null) {
                // Reuse a view already present in the container, otherwise inflate a new one into it
                binding = when (val typedBinding = container.findViewById<ViewGroup?>(renderer.containerId)?.let { renderer.binder(it) }) {
                    null -> renderer.inflater(LayoutInflater.from(container.context), container, true)
                    else -> typedBinding
                }
                renderer.binding = binding
            }
            with(renderer) { binding.bind(data) }
            // Data is stored only after bind, so hasChanged inside bind still compares against the
            // previous data.
            renderer.data = data
            renderer.binding?.root?.visibility = View.VISIBLE
        }

        // Posting a layout pass lets the container remeasure after the visibility changes.
        container.post { container.requestLayout() }
    }
}
