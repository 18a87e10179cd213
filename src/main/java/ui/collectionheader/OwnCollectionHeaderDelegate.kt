/*
 * Renders CollectionHeader.OwnCollection data with whatever inflater, binder and anchor id the
 * caller supplies. bind refreshes the title, and separately the status text and icon, only when
 * hasChanged reports a difference for the selector guarding each group; accepts limits it to
 * OwnCollection items.
 */
package ui.collectionheader

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.content.MultiCaseFunction
import app.ui2.bindIcon
import views.setTextRes as bindTextRes
import content.render.ContentRenderer
import kotlin.Function3 as TriFunction
import header.CollectionHeader
import product.create.ProductActionFunction
import viewbinding.OwnCollectionHeaderContentLayoutBinding

class OwnCollectionHeaderDelegate(inflater: TriFunction<LayoutInflater, ViewGroup?, Boolean, OwnCollectionHeaderContentLayoutBinding>, binder: Function1<View, OwnCollectionHeaderContentLayoutBinding>, anchorId: Int) : ContentRenderer<OwnCollectionHeaderContentLayoutBinding, CollectionHeader.OwnCollection>(inflater, binder, anchorId) {
    override fun OwnCollectionHeaderContentLayoutBinding.bind(data: CollectionHeader.OwnCollection) {
        if (hasChanged(MultiCaseFunction(3), data)) {
           titleText.text = data.title
        }
        if (hasChanged(ProductActionFunction(1), data)) {
            // With a null status both helpers are still called with null rather than skipped.
            collectionStatusText.bindTextRes(data.status?.textRes)
            collectionStatusIcon.bindIcon(data.status?.icon)
        }
    }

    public override fun accepts(data: Any): Boolean {
        return data is CollectionHeader.OwnCollection
    }
}
