/*
 * Describes one kind of content that a ContentRendererHost can show: how to inflate or bind its
 * view, which id marks an existing instance, and how to fill that view from data.
 */
package content.render

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import kotlin.Function3 as TriFunction

abstract class ContentRenderer<VB : ViewBinding, DATA : Any>(
    inflate: TriFunction<LayoutInflater, ViewGroup?, Boolean, VB>,
    bind: (View) -> VB,
    val containerId: Int,
) {
    val inflater = inflate
    val binder = bind
    var binding: VB? = null
    var data: DATA? = null

    abstract fun VB.bind(data: DATA)

    open fun VB.onUnbind() {}

    abstract fun accepts(data: Any): Boolean

    /**
     * Compares a projection of the new data with the same projection of the last bound data. With
     * no previous data, the result is "changed" unless the projection yields null.
     */
    inline fun hasChanged(block: DATA.() -> Any?, newData: DATA): Boolean {
        return newData.block() != data?.block()
    }
}
