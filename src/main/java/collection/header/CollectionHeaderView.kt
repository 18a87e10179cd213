package collection.header

import android.view.ViewGroup
import android.widget.FrameLayout
import app.business.ui.ValueSupplier
import content.render.ContentRenderer
import ui.collectionheader.OtherCollectionHeaderDelegate
import ui.collectionheader.OwnCollectionHeaderBinder
import ui.collectionheader.OwnCollectionHeaderInflater
import com.yandex.rhythm.R
import app.rhythm.features.StateUpdateLambda
import app.feed.collections.AvatarLoadErrorHandler
import headerdata.CollectionHeaderData
import app.ui.listeners.DeferredAction
import app.player.LazyFactoryIo
import content.render.ContentRendererHost
import app.ui2.ExceptionMessages

/**
 * Renders collection header data, using the own-collection inflater and binder for the user's own
 * collections and the other-collection delegate otherwise.
 */
public final class CollectionHeaderView(
    val container: FrameLayout,
    val onCloseButtonClick: ValueSupplier,
    val onMenuButtonClick: LazyFactoryIo,
    val onMenuOptionClick: StateUpdateLambda,
    onAvatarLoadError: AvatarLoadErrorHandler
) : ContentRendererHost<CollectionHeaderData>(
        ContentRenderer(
                OwnCollectionHeaderInflater.inflater,
                OwnCollectionHeaderBinder.binder,
                R.id.own_collection_header_view_type
        ),
        OtherCollectionHeaderDelegate(onAvatarLoadError)
) {

    /**
     * The binding is created lazily on first access, so the header view is inflated only when
     * getContainer is first called.
     */
    private val binding = ExceptionMessages.createLazy(DeferredAction(6, this))

    /**
     * Content is placed in the header content container inside the binding, not directly in the
     * container passed to the constructor.
     */
    public override fun getContainer(): ViewGroup {
        return binding.value.headerContentContainer
    }
}
