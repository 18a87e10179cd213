package feed.delegate

import app.business.ui.BusinessAction
import app.recyclerview.DisplayableItem
import android.view.View
import android.view.ViewGroup
import app.attachments.SwitchAction
import com.yandex.rhythm.feed.impl.FeedMode
import com.yandex.rhythm.feed.impl.rv.AdapterFeedType
import com.yandex.rhythm.feed.impl.rv.FeedItemDelegate
import feed2.ImageBindingErrorReporter
import feed3.FeedAction
import feed.items.FeedPostItem
import filters.FilterProvider
import ui.feed.DeferredAction
import ui.feed.FeedGridViewHolder
import app.image.TaskDispatcher
import app.feed.layout.FeedTypeChecker
import ui.AspectRatioLimits
import app.callback.DispatchingClickListener
import mapping.toPostMetadataFromWrapper
import media.AnimationMedia
import media.MediaItem
import app.mvi.BaseMviViewActions
import app.metrics.MviLifecycleReporter
import app.ui2.ClickBinder
import viewutils.ImageViewUtils

internal class PostItemDelegate(
    private val mviViewActions: BaseMviViewActions,
    private val aspectRatioUtils: AspectRatioLimits,
    private val errorReporter: ImageBindingErrorReporter,
    private val filterProvider: FilterProvider,
    private val feedImageProperties: FeedTypeChecker,
    private val feedMode: FeedMode,
    private val mviDrawEventsTracker: MviLifecycleReporter,
) : FeedItemDelegate<FeedGridViewHolder, FeedPostItem> {
    override fun createViewHolder(parent: ViewGroup): FeedGridViewHolder {
        return FeedGridViewHolder(
            aspectRatioUtils,
            parent,
        )
    }

    override fun getViewType(feedType: AdapterFeedType): Int = 2

    @Suppress("LongMethod")
    override fun bind(
        viewHolder: FeedGridViewHolder,
        item: FeedPostItem,
    ) {
        // Menu availability decides both the menu button's visibility and whether its click
        // listener is bound.
        val blur = item.post.isMenuAvailable
        val isCurrentImageHd = FeedTypeChecker.isHd(feedImageProperties.imageQuality.current())
        val reportDrawn = ReportDrawnFunction(mviDrawEventsTracker, 0)
        // Position is read at click time, not bind time, so it stays correct after the adapter
        // moves items.
        val onPostClick: () -> Unit = {
            val position = viewHolder.bindingAdapterPosition
            val metadata = toPostMetadataFromWrapper(item, feedMode, position)
            mviViewActions.dispatch(FeedAction.OpenPost(metadata))
        }
        val onMenuClick = MenuClickAction(this, item, viewHolder, 0)
        val onImageLoadError = BusinessAction(1, this)

        fun setUrl(
            viewHolder: FeedGridViewHolder,
            item: FeedPostItem,
        ) {
            // Assumes at least one media item whose first entry is a MediaItem; an empty list
            // throws and another type fails the cast.
            val preview = (item.media.first() as MediaItem).data.preview()
            val imageUrl = if (isCurrentImageHd) {
                preview.hdUrl
            } else {
                preview.sdUrl
            }
            val binding = viewHolder.binding
            // The loader's callbacks and retry listener are replaced on every bind, so a recycled
            // holder never reports for the previous item.
            val onLoaded = DeferredAction(reportDrawn, 0, binding)
            val imageLoader = viewHolder.imageLoader
            imageLoader.onLoaded = onLoaded
            imageLoader.onError = onImageLoadError
            imageLoader.imageView.setOnRetryClickListener(TaskDispatcher(imageLoader, 0, imageUrl))
            imageLoader.load(imageUrl)
        }

        fun setIconScreenImages(
            viewHolder: FeedGridViewHolder,
            item: FeedPostItem,
        ) {
            ImageViewUtils.setImageOrHide(
                viewHolder.binding.indicatorImage,
                when {
                    // Multi-item media takes priority over the animation badge; with neither, the
                    // indicator is hidden.
                    item.media.size > 1 -> 2131231104
                    item.media.first() is AnimationMedia -> 2131231593
                    else -> null
                },
            )

            // Moderation badge is chosen by the status' position in its enum
            ImageViewUtils.setImageOrHide(
                viewHolder.binding.moderationIndicator,
                when (item.post.moderationStatus?.ordinal) {
                    // Statuses at other ordinals, or no status, hide the moderation indicator.
                    2 -> 2131231183
                    3 -> 2131231179
                    5 -> 2131231181
                    else -> null
                },
            )

            viewHolder.binding.menuButton.visibility = if (blur) View.VISIBLE else View.GONE

            viewHolder.binding.productsIndicator.visibility =
                if (!item.post.productIds.isNullOrEmpty()) View.VISIBLE else View.GONE
        }

        fun setupPostClickListener(
            viewHolder: FeedGridViewHolder,
        ) {
            // Without a menu the button keeps no throttled listener from this bind; unbind also
            // clears it.
            if (blur) {
                ClickBinder.setThrottledClickListener(
                    viewHolder.binding.menuButton,
                    SwitchAction(2, onMenuClick),
                )
            }
            viewHolder.binding.root.setOnClickListener(
                DispatchingClickListener(4, onPostClick),
            )
        }

        setUrl(viewHolder, item)
        setIconScreenImages(viewHolder, item)
        setupPostClickListener(viewHolder)
    }

    override fun unbind(viewHolder: FeedGridViewHolder) {
        // Clears the image load and both click listeners so a recycled holder keeps no reference
        // to the old item.
        viewHolder.imageLoader.clear()
        with(viewHolder.binding) {
            root.setOnClickListener(null)
            menuButton.setOnClickListener(null)
        }
    }

    override fun isForItem(item: DisplayableItem): Boolean = item is FeedPostItem
}
