package layouts

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

/**
 * A LinearLayout that builds its own children: [create] gives the layout params for a child and
 * [addChild] styles a child, then adds it at the end.
 */
open class LayoutParamsFactory(context: Context) : LinearLayout(context) {

    fun create(width: Int, height: Int): LinearLayout.LayoutParams = LayoutParams(width, height)

    /** [create]'s params, as the type that the caller takes. */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewGroup.LayoutParams> createLayoutParams(width: Int, height: Int): T = create(width, height) as T

    fun <V : View> addChild(init: (V) -> Unit, child: V) {
        init(child)
        addView(child)
    }
}
