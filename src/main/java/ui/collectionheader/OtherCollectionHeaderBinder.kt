/*
 * Wraps an existing root view in the other-collection header binding; the companion holds one
 * shared instance used as the renderer's binder.
 */
package ui.collectionheader

import android.view.View
import viewbinding.OtherCollectionHeaderContentLayoutBinding

class OtherCollectionHeaderBinder : Function1<View, OtherCollectionHeaderContentLayoutBinding> {
    override fun invoke(root: View) = OtherCollectionHeaderContentLayoutBinding.bind(root)

    companion object {
        val binder = OtherCollectionHeaderBinder()
    }
}
