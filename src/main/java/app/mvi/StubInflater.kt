/*
 * On the first call, swaps a ViewStub for a freshly inflated layout; on later calls, returns the
 * already inflated view found by its id.
 */
package app.mvi

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

object StubInflater {
    fun inflateStub(
        @LayoutRes layoutId: Int,
        @IdRes stubId: Int,
        @IdRes inflatedId: Int,
        parent: View
    ): View {
        var inflated = parent.findViewById<View>(inflatedId)
        if (inflated != null) {
            return inflated
        }

        // Throws a NullPointerException if neither the inflated view nor the stub exists under
        // parent.
        val stub = parent.findViewById<ViewStub>(stubId)!!
        val stubParent = stub.parent as ViewGroup
        inflated = LayoutInflater.from(parent.context).inflate(layoutId, stubParent, false)
        inflated.layoutParams = stub.layoutParams

        // стаб заменяем на инфлейтнутый вью
        val stubIndex = stubParent.indexOfChild(stub)
        // Removing and then adding at the same index keeps the stub's place among its siblings.
        stubParent.removeViewAt(stubIndex)
        stubParent.addView(inflated, stubIndex)

        return inflated
    }
}
