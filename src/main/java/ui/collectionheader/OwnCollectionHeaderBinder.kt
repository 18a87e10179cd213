/*
 * Wraps an existing root view in the own-collection header binding; the companion holds a single
 * shared instance for renderers to use.
 */
package ui.collectionheader

import android.view.View
import viewbinding.OwnCollectionHeaderContentLayoutBinding

internal class OwnCollectionHeaderBinder : Function1<View, OwnCollectionHeaderContentLayoutBinding> {
    public override fun invoke(root: View): OwnCollectionHeaderContentLayoutBinding {
        return OwnCollectionHeaderContentLayoutBinding.bind(root)
    }

    companion object {
        val binder = OwnCollectionHeaderBinder()
    }
}
