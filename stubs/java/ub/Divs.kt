// Stand-ins for shrunk DivKit classes (not available): only the members the app calls.
package ub

import android.net.Uri
import ib.Expression

/** A div with text and audio accessibility styles (`s`, `m`). */
open class j0_2(private val style: Expression<Any?>?, private val audioStyle: Expression<Any?>?) {
    fun s(): Expression<Any?>? = style

    fun m(): Expression<Any?>? = audioStyle
}

/** A div bound to a view by a binder. */
open class K0_2

/** An input div; `H` says whether focusing selects all text. */
open class N1_2(@JvmField val H: Expression<Boolean>)

/** A div's parsed data, as a design holds it. */
open class M0_2

/** A div's action, with the link it opens (`j`). */
open class z_2(@JvmField val j: Expression<Uri>?)
