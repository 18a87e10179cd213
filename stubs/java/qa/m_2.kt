// Stand-in for a shrunk DivKit class (not available): the view that shows a div (its binding context too).
package qa

import android.content.Context
import com.yandex.mobile.ads.impl.S9
import divview.DivView
import T9.h_2
import T9.y_2
import ub.M0_2

open class m_2(context: Context) : DivView(context), y_2 {
    /** The div data shown and the tag it was set under. */
    var divData: M0_2? = null
        private set
    var divDataTag: S9.a_2? = null
        private set

    /** The handler of the div's actions, null for none. */
    var actionHandler: h_2? = null
        private set

    /** Sets the data to show under its tag. */
    fun E(tag: S9.a_2, data: M0_2) {
        divDataTag = tag
        divData = data
    }

    /** The same, with the data first. */
    fun E(data: M0_2, tag: S9.a_2) = E(tag, data)

    /** The div's variables, by name, as set with `F`. */
    val variables = HashMap<String, String>()

    /** Sets the variable [name] to [value]. */
    fun F(name: String, value: String) {
        variables[name] = value
    }

    fun setActionHandler(handler: h_2?) {
        actionHandler = handler
    }
}
