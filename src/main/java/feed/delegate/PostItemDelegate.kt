/*
 * Binds feed post items to grid cells in a RecyclerView feed. It creates the view holder, loads
 * the preview image, sets badge icons and wires clicks, then resets listeners and loader state on
 * recycle. Each bind builds the click and error lambdas once, then runs three local steps in
 * order: image loading, badges, then click listeners. Clicks become FeedAction view actions
 * carrying post metadata, while image load results go to the drawn-event reporter and the error
 * reporter.
 */
package feed.delegate

import app.recyclerview.DisplayableItem
import android.view.View
import android.view.ViewGroup
import com.yandex.rhythm.feed.impl.FeedMode
import com.yandex.rhythm.feed.impl.rv.AdapterFeedType
import com.yandex.rhythm.feed.impl.rv.FeedItemDelegate
import feed2.ImageBindingErrorReporter
import feed3.FeedAction
import feed.items.FeedPostItem
import app.feed.FeedFilterHolder as FilterProvider
import com.yandex.rhythm.feed.impl.EventDataFactory
import app.feed.layout.FeedTypeChecker.Companion.isWideFeed
import app.feed.posts.FeedContent
import slider.VideoSliderItem
import ui.feed.FeedGridViewHolder
import app.image.TaskDispatcher
import app.feed.layout.FeedTypeChecker
import ui.AspectRatioLimits
import app.callback.DispatchingClickListener
import app.feed.mapping.toPostMetadataFromWrapper
import app.mvi.BaseMviViewActions
import app.metrics.MviLifecycleReporter
import app.ui2.ClickBinder
import viewutils.ImageViewUtils
import com.yandex.rhythm.image.error.ImageLoadException
import android.graphics.drawable.BitmapDrawable
import com.yandex.rhythm.fullscreen.ImageFullscreenActivity

internal class PostItemDelegate(
    private val mviViewActions: BaseMviViewActions<FeedAction>,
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

    /**
     * Every post cell takes a span of 2, whatever feed type is passed in.
     */
    override fun getSpanSize(adapterFeedType: AdapterFeedType): Int = 2

    @Suppress("LongMethod")
    override fun bindViewHolder(
        viewHolder: FeedGridViewHolder,
        item: FeedPostItem,
    ) {
        // The menu-visible flag controls both the third badge's visibility and whether that badge
        // gets a menu click listener.
        val blur = item.postContent.isMenuVisible
        // Non-wide feeds load the large preview, and wide feeds load the small one.
        val isCurrentImageHd = !feedImageProperties.feedTypeProvider.feedType().isWideFeed
        // Kind 0 sends drawn reports to the lifecycle reporter's reportFullContentDrawnIfNeeded.
        val reportDrawn = ReportDrawnFunction(mviDrawEventsTracker, 0)
        // The position is read when the click happens, not at bind time, so the metadata follows
        // the item if it has moved in the adapter since binding.
        val onPostClick: () -> Unit = {
            val position = viewHolder.bindingAdapterPosition
            val metadata = item.toPostMetadataFromWrapper(feedMode, position)
            mviViewActions.sendViewAction(FeedAction.PostClick(metadata))
        }
        val onMenuClick = { mviViewActions.sendViewAction(FeedAction.PostMenuClick(item.toPostMetadataFromWrapper(feedMode, viewHolder.bindingAdapterPosition))) }
        // Failures are reported with the tag GRID_FEED and the filter that is current at failure
        // time, since the filter is read inside the lambda.
        val onImageLoadError: (ImageLoadException) -> Unit = { error -> errorReporter.reportBindingError("GRID_FEED", filterProvider.filter, error) }

        fun setUrl(
            viewHolder: FeedGridViewHolder,
            item: FeedPostItem,
        ) {
            // Takes the preview of the first slide; an empty items list throws, and a first slide
            // whose data isn't FeedContent fails the cast.
            val preview = (item.items.first().data as FeedContent).preview
            val imageUrl = if (isCurrentImageHd) {
                preview.largePreviewUrl
            } else {
                preview.smallPreviewUrl
            }
            val binding = viewHolder.binding
            val onLoaded = { reportDrawn(binding.root, EventDataFactory.forFeedMode(feedMode)) }
            val imageLoader = viewHolder.imageLoader
            // The loader's retry listener reports the cell as drawn for this feed mode, and its
            // error listener passes failures to the reporter.
            imageLoader.onRetryListener = onLoaded
            imageLoader.onErrorListener = onImageLoadError
            // The retry control and the first load both use the URL chosen above.
            binding.imageLoadingView.setOnRetryClickListener(TaskDispatcher(imageLoader, 0, imageUrl))
            imageLoader.load(imageUrl)
        }

        fun setIconScreenImages(
            viewHolder: FeedGridViewHolder,
            item: FeedPostItem,
        ) {
            ImageViewUtils.setImageOrHide(
                viewHolder.binding.firstImage,
                when {
                    // Several slides take precedence over a single video slide, and a single
                    // non-video slide hides the first badge.
                    item.items.size > 1 -> 2131231104
                    item.items.first() is VideoSliderItem -> 2131231593
                    else -> null
                },
            )

            // Moderation badge is chosen by the status' position in its enum
            ImageViewUtils.setImageOrHide(
                viewHolder.binding.secondImage,
                when (item.postContent.status?.ordinal) {
                    2 -> 2131231183
                    3 -> 2131231179
                    5 -> 2131231181
                    else -> null
                },
            )

            viewHolder.binding.thirdImage.visibility = if (blur) View.VISIBLE else View.GONE

            // Shown when the post has at least one product id; null and empty lists both hide it.
            viewHolder.binding.fourthImage.visibility =
                if (!item.postContent.productsIds.isNullOrEmpty()) View.VISIBLE else View.GONE
        }

        fun setupPostClickListener(
            viewHolder: FeedGridViewHolder,
        ) {
            // The menu listener is attached only for blurred posts, and recycleViewHolder clears
            // it, so a reused holder doesn't keep one from an earlier item.
            if (blur) {
                ClickBinder.setThrottledClickListener(
                    viewHolder.binding.thirdImage,
                    View.OnClickListener { onMenuClick() },
                )
            }
            viewHolder.binding.root.setOnClickListener(
                DispatchingClickListener(4, onPostClick),
            )
            // A long press shows the loaded image in the fullscreen viewer.
            viewHolder.binding.root.setOnLongClickListener { root ->
                val image = viewHolder.binding.image.drawable as? BitmapDrawable
                // The press counts as handled only when the drawable is a BitmapDrawable and
                // open's result is non-null; otherwise it returns false and the press isn't
                // consumed.
                image?.let { ImageFullscreenActivity.open(root.context, it.bitmap) } != null
            }
        }

        setUrl(viewHolder, item)
        setIconScreenImages(viewHolder, item)
        setupPostClickListener(viewHolder)
    }

    override fun recycleViewHolder(viewHolder: FeedGridViewHolder) {
        // Resets the image loader and drops the three listeners set in bind, so a recycled holder
        // can't fire actions for its old item.
        viewHolder.imageLoader.reset()
        with(viewHolder.binding) {
            root.setOnClickListener(null)
            root.setOnLongClickListener(null)
            thirdImage.setOnClickListener(null)
        }
    }

    override fun isForItem(item: DisplayableItem): Boolean = item is FeedPostItem
}
