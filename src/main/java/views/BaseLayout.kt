package views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * A screen's views inflated from one layout resource, whose root is a [V]; subclasses look their
 * views up through [finder] while they are built.
 */
open class BaseLayout<V : ViewGroup>(ctx: Context, layoutId: Int) {

    @Suppress("UNCHECKED_CAST")
    val root: V = LayoutInflater.from(ctx).inflate(layoutId, null, false) as V

    val finder = Finder(root)

    /** Finds views under [root] by id. */
    class Finder(private val root: View) {
        fun find(id: Int): View = root.findViewById<View>(id)!!
    }
}
