/*
 * Hosts a collection header rendered through two delegates. The first is built from an inflater, a
 * binder and a view type id. The second receives the avatar load error handler. The close, menu
 * and menu option callbacks are kept as public fields.
 */
package collection.header

import android.view.ViewGroup
import android.widget.FrameLayout
import app.business.ui.ValueSupplier
import ui.collectionheader.OtherCollectionHeaderDelegate
import ui.collectionheader.OwnCollectionHeaderDelegate
import ui.collectionheader.OwnCollectionHeaderBinder
import ui.collectionheader.OwnCollectionHeaderInflater
import com.yandex.rhythm.R
import app.rhythm.features.StateUpdateLambda
import app.feed.collections.AvatarLoadErrorHandler
import header.CollectionHeader
import app.ui.listeners.DeferredAction
import content.render.ContentRendererHost
import app.ui2.ExceptionMessages
import viewbinding.ImageOverlayBinding2

public final class CollectionHeaderView(
    @JvmField val frame: FrameLayout,
    val onCloseButtonClick: ValueSupplier,
    val onMenuButtonClick: () -> Unit,
    val onMenuOptionClick: StateUpdateLambda,
    onAvatarLoadError: AvatarLoadErrorHandler
) : ContentRendererHost<CollectionHeader>(
        OwnCollectionHeaderDelegate(
                OwnCollectionHeaderInflater.inflater,
                OwnCollectionHeaderBinder.binder,
                R.id.own_collection_header_view_type
        ),
        OtherCollectionHeaderDelegate(onAvatarLoadError)
) {

    val binding: Lazy<ImageOverlayBinding2> = ExceptionMessages.createLazy { DeferredAction(6, this).invoke() as ImageOverlayBinding2 }

    /**
     * Rendered content goes into the binding's content layout, so the first read of the container
     * forces the lazy binding to be created.
     */
    override val container: ViewGroup
        get() = binding.value.contentLayout
}
