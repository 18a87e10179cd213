/*
 * Walks up the parent chain while each view is a ViewVisibilityCallback, returning true at the
 * first dismissable one.
 */
package ui.text

import android.view.View
import android.view.ViewGroup

internal fun View.hasBusyAncestor(): Boolean {
    if (this !is ViewVisibilityCallback) return false
    if (isDismissable()) return true

    val parent = this.parent
    if (parent is ViewGroup) {
        return parent.hasBusyAncestor()
    }

    return false
}
