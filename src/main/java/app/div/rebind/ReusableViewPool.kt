/*
 * Pools reusable view tokens by view type and hands them out either by a per-type cursor or by
 * removal.
 */
package app.div.rebind

import android.view.View
import android.view.ViewGroup
import divmodel.Div
import java.util.LinkedList

class ReusableViewPool {
    val viewsByType = HashMap<Int, LinkedList<ViewToken>>()
    val positions = mutableMapOf<Int, Int>()

    fun obtainView(div: Div): View? {
        val type = div.viewType()

        // The cursor advances only when a view is found: with two views of type 3, calls return
        // the first, then the second, then null with the cursor left at 2.
        var position = positions.getOrPut(type) { 0 }
        val pooledViews = viewsByType[type]
        return pooledViews?.getOrNull(position++)?.view?.also {
            positions[type] = position
            val container = if (it.parent is ViewGroup)
                it.parent as ViewGroup else null
            container?.removeView(it)
        }
    }

    fun pollView(div: Div): ViewToken? {
        val type = div.viewType()

        val viewTokens = viewsByType[type] ?: return null

        return if (viewTokens.isNotEmpty()) {
            // pop takes the head of the list; pollView never moves the positions cursor.
            val view = viewTokens.pop()
            viewsByType[type]?.also { views ->
                if (views.isEmpty()) {
                    viewsByType.remove(type)
                }
            }
            view
        } else null
    }
}
