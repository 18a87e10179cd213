/*
 * Shows or hides one inflated layout inside a container, reusing it by id across calls.
 */
package feed.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

open class BaseViewItem(@LayoutRes val layoutRes: Int, @IdRes val containerId: Int) : ViewItem {

    override fun show(container: ViewGroup) {
        // The inflated layout must contain containerId, or every show inflates and binds another
        // copy; a reused view only becomes visible, without bindView running again.
        val existingView = container.findViewById<View>(containerId)
        if (existingView != null) {
            existingView.visibility = View.VISIBLE
        } else {
            val view = LayoutInflater.from(container.context).inflate(layoutRes, container, false)
            container.addView(view)
            bindView(view)
        }
    }

    override fun hide(container: ViewGroup) {
        container.findViewById<View>(containerId)?.visibility = View.GONE
    }

    open fun bindView(view: View) = Unit
}
