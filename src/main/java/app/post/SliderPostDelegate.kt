/*
 * Binds feed posts that hold a horizontal slider of media pages, and tracks which post and which
 * video page are current. The constructor builds the slider component, a view pool shared by every
 * post's inner pager, and subscriptions to hidden-item and volume events, with the volume
 * subscription tied to the fragment's view lifecycle. createViewHolder prepares the pager, and
 * bindViewHolder fills text, status label, author, buttons, page indicators and page callbacks.
 * bindViewHolder also stores each teardown step in the holder's disposables and adds the holder to
 * holders, and recycleViewHolder undoes those steps. The remaining public methods work on holders
 * and on the shared mute and current-video state, and several listeners are built with a reference
 * to this delegate.
 */
package app.post

import android.content.IntentFilter
import android.text.format.DateUtils
import android.util.Size
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.TransitionManager
import app.R
import app.attachments.DeferredAction
import app.business.ui.SheetClickRouter
import app.business.ui.ViewClickRouter
import app.callback.ClickDispatcher as PostClickAction
import views.setTextRes
import app.core.Disposable
import feed2.ImageBindingErrorReporter
import app.events.StringListenerRegistry
import app.events.SubscriptionCancelable
import app.events.ValueListenerRegistry
import app.feed.FeedFilterHolder
import app.feed.HiddenFeedItemsHolder
import app.feed.FeedSortOrder as PostStatus
import app.feed.SliderStateHolder
import pkg.feed.author.PostAdapter
import feed.delegate.DescriptionToggleAction
import feed.items.FeedPostItem
import app.feed.mapping.toPostMetadata
import payloads.ItemChangePayload
import feed.post.ui.ActionListenerRef
import feed.post.ui.AuthorAvatarErrorListener
import feed.post.ui.BusinessAvatarErrorListener
import app.feed.post.ui.ClickHandlerRef
import feed.post.ui.DecodeOrSelectAction
import feed.post.ui.FeedPostPresenter
import feed.post.ui.ImageLoadErrorRef
import feed.post.ui.NavigationButtonListener
import feed.post.ui.PostPageChangeCallback
import feed.post.ui.ProfileClickListener
import feed.preloading.CompositePreloader
import app.histogram.FeedHistogramReporter
import app.image2.CoilSizeResolverFactory as ImageSizeResolverFactory
import app.mvi.BaseMviViewActions
import feed3.FeedAction
import app.recyclerview.AsyncDiffUtilAdapter
import app.recyclerview.DisplayableItem
import app.ui.player.BaseMviViewHolder
import slider.SliderItem
import slider.VideoSliderItem
import app.ui.actions.ClickDispatcher
import feed.post.ui.Callback
import app.ui.listeners.PageIndicatorScrollListener
import audio.PlayerMuteObserver
import app.ui.selfpage.SelfPageAction
import app.ui2.ClickBinder
import app.ui2.LifecycleActionObserver
import app.ui2.TextBinder
import app.ui2.ViewPager2Observer
import app.ui2.setConstraintBias
import app.ui2.verticalCenter
import ui.AspectRatioLimits
import ui.ImagesLoader
import app.utils.RelativeTimeFormat
import app.volume.Unsubscriber
import app.volume.VolumeChangeObserver
import com.yandex.rhythm.core.view.PageIndicatorsView
import com.yandex.rhythm.feed.di.slider.SliderViewComponent
import com.yandex.rhythm.feed.impl.FeedFragment
import com.yandex.rhythm.feed.impl.FeedMode
import com.yandex.rhythm.feed.impl.rv.AdapterFeedType
import com.yandex.rhythm.feed.impl.rv.FeedItemDelegate
import com.yandex.rhythm.feed.impl.views.PostNavigationButtonView
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs
import kotlin.math.min

/**
 * Feed item delegate for FeedPostItem rows shown through FeedPostPresenter holders; one instance
 * serves every slider post in recyclerView and keeps state shared across them.
 */
class SliderPostDelegate(
    componentFactory: SliderViewComponent.Factory,
    val feedMode: FeedMode,
    val feedSliderScrollObserver: SliderStateHolder,
    val recyclerView: RecyclerView,
    val scope: LifecycleCoroutineScope,
    val feedViewSelectedVideoObserver: HiddenFeedItemsHolder,
    val muteObserver: PlayerMuteObserver,
    val snapScrollObservable: ViewportVisibilityTracker,
    val aspectRatioUtils: AspectRatioLimits,
    val contentPreloader: CompositePreloader,
    val feedHistogramReporter: FeedHistogramReporter,
    val videoProgressObserver: ValueListenerRegistry,
    val videoResetPositionObserver: StringListenerRegistry,
    val mviViewActions: BaseMviViewActions<FeedAction>,
    val errorReporter: ImageBindingErrorReporter,
    val filterProvider: FeedFilterHolder,
    val imagesLoader: ImagesLoader,
    val imageSizeResolverFactory: ImageSizeResolverFactory,
    val fragment: FeedFragment,
    val volumeChangesObserver: VolumeChangeObserver,
) : FeedItemDelegate<FeedPostPresenter, FeedPostItem> {

    /**
     * Built once per delegate from recyclerView and the filter value read at construction; a later
     * change of filterProvider.filter does not rebuild it.
     */
    val sliderComponent = componentFactory.create(recyclerView, filterProvider.filter)
    /**
     * Shared by the inner RecyclerView of every post's pager (set in createViewHolder), so page
     * views can be reused between posts.
     */
    val recycledViewPool = RecyclerView.RecycledViewPool()
    /**
     * Holders that are currently bound: added at the end of bindViewHolder, removed in
     * recycleViewHolder, and scanned by findCenteredHolder.
     */
    val holders = ArrayList<FeedPostPresenter>()
    /**
     * One error listener, built with this delegate, is reused as the image-load callback for every
     * bound post.
     */
    val errorListener = ImageErrorReporter(this)

    /**
     * Video id of the page last handled by updateCurrentVideo; null until then, or after a
     * non-video page becomes current.
     */
    var currentVideoUuid: String? = null

    init {
        repeat(sliderComponent.getItemList().size) {
            recycledViewPool.getRecycledViewCount(it)
        }
        // The listener receives this delegate, so its callbacks can reach the delegate's shared
        // state.
        feedViewSelectedVideoObserver.addListener(SearchQueryListener(this))
        val modeChangeListener = ModeChangeListener(this)
        val volumeListeners = volumeChangesObserver.listeners
        // The broadcast receiver is registered together with the first listener
        if (volumeListeners.isEmpty()) {
            // The receiver watches two system broadcast actions, volume change and stream mute
            // change.
            val receiver = volumeChangesObserver.receiver
            val filter = IntentFilter().apply {
                addAction("android.media.VOLUME_CHANGED_ACTION")
                addAction("android.media.STREAM_MUTE_CHANGED_ACTION")
            }
            volumeChangesObserver.activity.registerReceiver(receiver, filter)
        }
        // The listener is added only after the emptiness check, so that check sees whether any
        // listener existed before this one.
        volumeListeners.add(modeChangeListener)
        // The Unsubscriber holding this listener is handed to an observer on the fragment's view
        // lifecycle, not the fragment's own lifecycle, so it follows the view's creation and
        // destruction.
        val unsubscriber = Unsubscriber(volumeChangesObserver, 0, modeChangeListener)
        fragment.viewLifecycleOwner.lifecycle.addObserver(LifecycleActionObserver(SelfPageAction(2, unsubscriber)))
    }

    /**
     * Creates a presenter and prepares its slider pager; per-item content is filled later in
     * bindViewHolder.
     */
    override fun createViewHolder(parent: ViewGroup): FeedPostPresenter {
        val holder = FeedPostPresenter(parent, imagesLoader, imageSizeResolverFactory)

        holder.binding.sliderPager.run {
            visibility = View.VISIBLE
            // Keeps one neighbour page on each side of the current page created.
            offscreenPageLimit = 1
            // ViewPager2's first child is its internal RecyclerView; the safe cast yields null
            // otherwise, and then the shared pool is not set.
            getChildAt(0) as? RecyclerView
        }?.setRecycledViewPool(recycledViewPool)
        holder.binding.root.addOnAttachStateChangeListener(PostAttachStateListener(holder))
        return holder
    }

    /**
     * Every post spans 2 columns, whatever the feed type.
     */
    override fun getSpanSize(feedType: AdapterFeedType): Int {
        return 2
    }

    /**
     * Fills the holder for one post; each listener and subscription made here is undone in
     * recycleViewHolder, mostly through viewHolder.disposables.
     */
    override fun bindViewHolder(viewHolder: FeedPostPresenter, item: FeedPostItem) {
        viewHolder.post = item
        // May be RecyclerView.NO_POSITION (-1) when the holder is not attached to the adapter; the
        // value feeds the metadata and the first-item check below.
        val adapterPosition = viewHolder.bindingAdapterPosition
        val post = item.postContent
        val binding = viewHolder.binding

        val pager = binding.sliderPager
        val currentSize = Size(post.width, post.height)

        // Space a post may fill: the full list width and the height less top and bottom padding.
        val emptySpaceSize =
            Size(recyclerView.width, recyclerView.height - recyclerView.paddingTop - recyclerView.paddingBottom)

        // Non-positive dimensions fall back to 1f, which avoids dividing by zero; for example
        // 1080x1350 gives 0.8, which is then limited against the available space.
        val dim = if (currentSize.width <= 0 || currentSize.height <= 0) {
            1f
        } else {
            aspectRatioUtils.coerceToAspectRatio(
                currentSize.width.toFloat() / currentSize.height.toFloat(),
                emptySpaceSize
            )
        }

        // The limited ratio is applied to the pager as a constraint bias.
        pager.setConstraintBias(dim)

        val postMetadata = post.toPostMetadata(feedMode, adapterPosition)
        // One callback per bind carries the post, its position and its metadata; the click and
        // error references below all forward into it.
        val postActionCallback = PostActionCallbacks(this, post, adapterPosition, postMetadata)
        val imageLoaderCallback = errorListener

        val scope = scope

        // Status label: a tap goes to onPostStatusLabelClick, and text, left icon and background
        // tint follow post.status. Only DECLINED, MODERATION and LIMITED set a value; any other
        // status gets null text, icon 0 (none) and a null tint, which clears a value left by an
        // earlier bind.
        binding.titleText.run {
            ClickBinder.bind(
                this,
                SelfPageAction(
                    4,
                    ClickHandlerRef(
                        0,
                        postActionCallback,
                        FeedPostPresenter.PostActionCallback::class.java,
                        "onPostStatusLabelClick",
                        "onPostStatusLabelClick()V",
                        0
                    )
                )
            )

            setTextRes(
                when(post.status) {
                    PostStatus.DECLINED -> R.string.status_locked
                    PostStatus.MODERATION -> R.string.status_private
                    PostStatus.LIMITED -> R.string.status_left_marketplace
                    else -> null
                }
            )

            setCompoundDrawablesWithIntrinsicBounds(
                when(post.status) {
                    PostStatus.DECLINED -> R.drawable.ic_labels_locked
                    PostStatus.MODERATION -> R.drawable.ic_labels_private
                    PostStatus.LIMITED -> R.drawable.ic_labels_left_marketplace
                    else -> 0
                },
            0, 0, 0)

            backgroundTintList = when(post.status) {
                PostStatus.DECLINED -> ContextCompat.getColorStateList(
                    context,
                    R.color.postStatusCaptionLocked
                )
                PostStatus.MODERATION -> ContextCompat.getColorStateList(
                    context,
                    R.color.postStatusCaptionPrivate
                )
                PostStatus.LIMITED -> ContextCompat.getColorStateList(
                    context,
                    R.color.postStatusCaptionLeftMarketplace
                )
                else -> null
            }
        }

        // The author area gets two avatar error references routed to the shared error listener and
        // a profile click routed to the post callback; it is kept on the holder so
        // recycleViewHolder can tear down its renderer.
        val author = PostAdapter(
            binding.ownerContainer,
            scope,
            imagesLoader,
            imageSizeResolverFactory,
            BusinessAvatarErrorListener(
                1,
                imageLoaderCallback,
                FeedPostPresenter.ImageLoadCallback::class.java,
                "onBusinessAvatarLoadError",
                "onBusinessAvatarLoadError(Lcom/yandex/rhythm/image/error/ImageLoadException;)V",
                0
            ),
            AuthorAvatarErrorListener(
                1,
                imageLoaderCallback,
                FeedPostPresenter.ImageLoadCallback::class.java,
                "onAuthorAvatarLoadError",
                "onAuthorAvatarLoadError(Lcom/yandex/rhythm/image/error/ImageLoadException;)V",
                0
            ),
            ProfileClickListener(
                0,
                postActionCallback,
                FeedPostPresenter.PostActionCallback::class.java,
                "onProfileClick",
                "onProfileClick()V",
                0
            ),
        )
        author.render(post.owner)
        viewHolder.author = author

        // The same trimmed text goes into both the collapsed and the expanded view.
        val description = post.description.trim()

        val actionCallback = ActionListenerRef(1, postActionCallback, FeedPostPresenter.PostActionCallback::class.java, "onSwitchDescriptionClick", "onSwitchDescriptionClick(Z)V", 0)

        val descriptionView = binding.description
        val descriptionBinding = descriptionView.binding
        descriptionBinding.collapsedDescription.text = description
        descriptionBinding.expandedDescription.text = description
        val createdAt = post.createdAt
        // abs means a timestamp in the future is measured the same way as one in the past. A gap
        // under 60000 ms shows a fixed string resource. Otherwise the resolution is the smaller of
        // diff and a constant picked by comparing diff with RELATIVE_TIME_THRESHOLD, so it never
        // exceeds diff (for a diff of 90000 it is at most 90000). The text is lowercased with
        // Locale.ROOT.
        descriptionBinding.postCreatedAt.text = if (createdAt != null) {
            val context = descriptionView.context
            val time = Calendar.getInstance()
            time.timeInMillis = createdAt
            val now = Calendar.getInstance()
            val diff = abs(now.timeInMillis - time.timeInMillis)
            if (diff < 60000L) {
                context.resources.getString(2132017647)
            } else {
                val minResolution = min(diff, if (diff < RelativeTimeFormat.RELATIVE_TIME_THRESHOLD) 604800000L else 86400000L)
                DateUtils.getRelativeTimeSpanString(time.timeInMillis, now.timeInMillis, minResolution)
                    .toString()
                    .lowercase(Locale.ROOT)
            }
        } else {
            // A missing createdAt clears the text left by a previous bind.
            null
        }
        val likesCount = post.likesCount
        // The count is always set but shown only from 10 up: 9 stays hidden and 10 is visible.
        descriptionView.isLikesCountVisible = likesCount >= 10L
        descriptionView.setLikesCount(likesCount)
        // One toggle action is bound to both the description and the text overlay, so a tap on
        // either toggles the description.
        val toggleAction = DescriptionToggleAction(binding, actionCallback, viewHolder)
        ClickBinder.bind(descriptionView, toggleAction)
        ClickBinder.bind(binding.feedItemTextOverlay, toggleAction)

        // Navigation button image failures go to the shared error listener through
        // onNavigationButtonImageLoadError.
        val navigationButtonImageLoaderCallback = ImageLoadErrorRef(
            1,
            imageLoaderCallback,
            FeedPostPresenter.ImageLoadCallback::class.java,
            "onNavigationButtonImageLoadError",
            "onNavigationButtonImageLoadError(Lcom/yandex/rhythm/image/error/ImageLoadException;)V",
            0
        )

        // Dislike and share visibility come from the post; the menu button is always hidden here.
        binding.dislikeButton.isVisible = post.isDislikeAvailable
        binding.shareButton.isVisible = post.showShareButton
        binding.menuButton.isVisible = false
        FeedPostPresenter.bindSelectionState(binding, post.favoriteButtonState)
        FeedPostPresenter.bindReaction(binding, post.reactionState)

        val actionCallback2 = Callback(
            0,
            postActionCallback,
            FeedPostPresenter.PostActionCallback::class.java,
            "onNavigationButtonClick",
            "onNavigationButtonClick()V",
            0
        )

        // A state listener is added on each bind and cleared in recycleViewHolder, so listeners do
        // not pile up across reuse.
        binding.navButton.run {
            setOnImageLoadErrorListener(navigationButtonImageLoaderCallback)

            stateListeners.add(NavigationButtonListener(viewHolder, binding))

            // The button is shown with its data when present and hidden otherwise; a click handler
            // is bound only when there is data.
            post.navigationButtonData?.let {
                update(PostNavigationButtonView.Action.ShowButton(it))
            } ?: run{
                update(PostNavigationButtonView.Action.HideButton)
            }
            post.navigationButtonData?.let {
                ClickBinder.bind(this, SelfPageAction(4, actionCallback2))
            }
        }

        // Passes true here, while handlePayload passes false for the same binding.
        FeedPostPresenter.bindSubscription(
            binding,
            post.subscriptionButtonState,
            true,
        )

        // Actions
        binding.shareButton.setOnClickListener(ViewClickRouter(3, postActionCallback))
        // Each action button gets the same post callback through its own router or click action;
        // recycleViewHolder sets all of them to null.
        ClickBinder.bind(binding.favouriteButton, DecodeOrSelectAction(postActionCallback, 0, binding))
        ClickBinder.bind(binding.menuButton, DeferredAction(1, postActionCallback))
        binding.likeButton.setOnClickListener(ClickDispatcher(2, postActionCallback))
        binding.dislikeButton.setOnClickListener(PostClickAction(4, postActionCallback))
        binding.overlayIcon.setOnClickListener(SheetClickRouter(5, postActionCallback))

        // The pager is observed only for the item at position 0, and only while the histogram
        // reporter still waits for first content.
        val shouldObserveFirstItem = adapterPosition == 0 &&
            feedHistogramReporter.isInState(FeedHistogramReporter.State.WAITING_FIRST_CONTENT)
        if (shouldObserveFirstItem) {
            ViewPager2Observer(pager, PostPagerObserver(pager, this))
        }

        // Reuses the pager's adapter if it is an AsyncDiffUtilAdapter; otherwise a new one is
        // taken from the slider component and attached. recycleViewHolder nulls the adapter, so a
        // recycled holder gets a new one.
        val adapterRv = pager.adapter as? AsyncDiffUtilAdapter<SliderItem<*>> ?: sliderComponent.getItems().also {
            pager.adapter = it
        }
        val items = item.items
        // Items are set at once rather than diffed, so the preloader below sees this post's pages;
        // notifyDataSetChanged then redraws them.
        adapterRv.setItemsImmediately(items)

        contentPreloader.onBindViewHolder(
            viewHolder,
            adapterPosition,
            adapterRv.delegate.items
        )
        adapterRv.notifyDataSetChanged()

        // A single-page post cannot be swiped.
        pager.setUserInputEnabled(items.size > 1)

        binding.indicators.run {

            // Indicators show for more than one page, or for a single video page. Each page gets a
            // PROGRESS indicator if it is a video and FILLED otherwise.
            visibility = if (items.size > 1 || items.firstOrNull() is VideoSliderItem) {
                View.VISIBLE
            } else {
                View.GONE
            }

            if (visibility == View.VISIBLE) {

                setIndicatorsTypes(
                    items.map {
                        if (it is VideoSliderItem) {
                            PageIndicatorsView.IndicatorType.PROGRESS
                        } else {
                            PageIndicatorsView.IndicatorType.FILLED
                        }
                    }
                )

                // The listener is added straight to the registry's list; the
                // SubscriptionCancelable built next is what removes it when disposables are
                // cancelled.
                val progressListener =
                    PageIndicatorProgressListener(
                        item,
                        binding.indicators
                    )

                // Subscribing
                videoProgressObserver.listeners.add(progressListener)
                val videoProgressSubscription = SubscriptionCancelable(videoProgressObserver, progressListener)

                // Установка текущей позиции
                val scrollListener = PageIndicatorScrollListener(this)
                // Sets the indicator to the pager's current page with zero offset before the
                // scroll listener takes over.
                pager.currentItem.also { pos ->
                    this.position = pos
                    positionOffset = 0f
                    invalidate()
                }
                pager.registerOnPageChangeCallback(scrollListener)

                // Both teardown steps go into the holder's disposables, which recycleViewHolder
                // cancels and clears.
                viewHolder.disposables.addAll(
                    arrayOf<Disposable>(
                        videoProgressSubscription,
                        Disposable { pager.unregisterOnPageChangeCallback(scrollListener) }
                    )
                )
            }
        }


        // Установка колбэка на смену позиции
        if (items.size > 1) {
            // The page change callback is registered only for multi-page posts, and its
            // Unsubscriber is stored with the holder's disposables.
            val pageListener = PendingRequest(this, item, adapterPosition)
            val pageCallback = PostPageChangeCallback(viewHolder, pageListener)
            pager.registerOnPageChangeCallback(pageCallback)
            viewHolder.disposables.add(Unsubscriber(viewHolder, 1, pageCallback))
        }

        // The holder is listed for findCenteredHolder and tracked for viewport visibility;
        // recycleViewHolder removes it from both.
        holders.add(viewHolder)
        snapScrollObservable.track(viewHolder, ScrollUpdateCallback(this))
        binding.muteButton.setOnClickListener(MuteClickListener(this, 0, viewHolder))
    }

    /**
     * Undoes bindViewHolder so the holder can be reused for another post.
     */
    override fun recycleViewHolder(viewHolder: FeedPostPresenter) {
        val item = viewHolder.post
        if (item != null) {
            // The preloader is told before post is cleared, using the holder's current position.
            contentPreloader.onPostDetached(viewHolder.bindingAdapterPosition, item)
            viewHolder.post = null
        }

        val binding = viewHolder.binding
        // Detaching the adapter drops the slider pages; the next bind attaches a new adapter.
        binding.sliderPager.adapter = null

        binding.muteButton.setOnClickListener(null)

        // The author's active renderer has its root hidden, is unbound and has its data cleared,
        // and is then dropped, so the next bind starts with no renderer.
        viewHolder.author?.run {
            activeRenderer?.let { viewStub ->
                viewStub.binding?.let { stubBinding ->
                    stubBinding.root.visibility = View.GONE
                    with(viewStub) { stubBinding.onUnbind() }
                }
                viewStub.data = null
            }

            activeRenderer = null
        }

        viewHolder.author = null

        // Content
        binding.description.setOnClickListener(null)

        // Footer
        binding.navButton.run {
            setOnClickListener(null)
        }

        // Actions
        binding.overlayIcon.setOnClickListener(null)
        binding.shareButton.setOnClickListener(null)
        binding.menuButton.setOnClickListener(null)
        binding.likeButton.setOnClickListener(null)
        binding.dislikeButton.setOnClickListener(null)
        binding.favouriteButton.setOnClickListener(null)
        binding.feedItemTextOverlay.setOnClickListener(null)
        binding.titleText.setOnClickListener(null)

        // Force unsubscribe
        viewHolder.disposables.forEach(Disposable::cancel)
        viewHolder.disposables.clear()

        viewHolder.resetViewHolder(binding)
        // The navigation button is hidden and its listeners removed, so the next bind adds its
        // state listener only once.
        binding.navButton.update(PostNavigationButtonView.Action.HideButton)

        binding.navButton.run {
            // Clear listeners
            stateListeners.clear()
            imageLoadErrorListener = null
        }
        // Viewed and shown flags reset so the next post starts unseen.
        viewHolder.isViewed = false
        viewHolder.isShown = false
        snapScrollObservable.listeners.remove(viewHolder)
        holders.remove(viewHolder)
    }

    /**
     * Handles only ItemChangePayload: its flags select which of subscription, likes with reaction,
     * or favourite state to rebind, and the stored post is always replaced. It returns true when
     * handled and false for any other payload.
     */
    override fun handlePayload(holder: FeedPostPresenter, item: FeedPostItem, payload: Any): Boolean {
        (payload as? ItemChangePayload)?.let {
            val post = item.postContent
            val binding = holder.binding
            if (it.subscriptionChanged) {
                FeedPostPresenter.bindSubscription(binding, post.subscriptionButtonState, false)
            }
            if (it.likeState) {
                binding.description.setLikesCount(post.likesCount)
                FeedPostPresenter.bindReaction(binding, post.reactionState)
            }
            if (it.favoriteState) {
                FeedPostPresenter.bindSelectionState(binding, post.favoriteButtonState)
            }
            holder.post = item
            return true
        }
        return false
    }

    override fun isForItem(item: DisplayableItem): Boolean {
        return item is FeedPostItem
    }

    /**
     * Returns the first listed holder whose item view spans the list's vertical centre. Edges are
     * strict: with the centre at 960, a view from 500 to 1400 matches, but one ending exactly at
     * 960 does not. It returns null when none match.
     */
    fun findCenteredHolder(): FeedPostPresenter? {
        val centerY = recyclerView.verticalCenter
        for (holder in holders) {
            val top = holder.itemView.top
            val bottom = holder.itemView.bottom
            if (top < centerY && bottom > centerY) {
                return holder
            }
        }
        return null
    }

    /**
     * Page index out of range or not a video gives null. Listeners hear only a change to a
     * non-null id; for pages [image, video "a"], page 1 notifies "a" once and a repeat call does
     * nothing. Moving to a non-video page only clears currentVideoUuid.
     */
    fun updateCurrentVideo(currentPage: Int, item: FeedPostItem) {
        val videoUuid = (item.items.getOrNull(currentPage) as? VideoSliderItem)?.data?.videoId
        if (videoUuid != currentVideoUuid) {
            if (videoUuid != null) {
                for (listener in videoResetPositionObserver.listeners) {
                    listener.onEvent(videoUuid)
                }
            }
            currentVideoUuid = videoUuid
        }
    }

    /**
     * Looks up the inner view holder at the holder's current page; only a BaseMviViewHolder gets
     * the mute button state set and onRecycle called, and nothing happens if no view holder is
     * found.
     */
    fun refreshVideoPage(holder: FeedPostPresenter) {
        val binding = holder.binding
        val currentPage = holder.currentPage
        (binding.sliderPager.getChildAt(0) as? RecyclerView)
            ?.findViewHolderForAdapterPosition(currentPage)?.let {
                if (it is BaseMviViewHolder<*>) {
                    binding.muteButton.isActivated = !muteObserver.isMuted
                    it.onRecycle()
                }
            }
    }

    /**
     * beginDelayedTransition is called before the visibility change so that change fades over 100
     * ms, limited to the mute button in the content container.
     */
    fun animateMuteButton(holder: FeedPostPresenter, visible: Boolean) {
        val binding = holder.binding
        TransitionManager.beginDelayedTransition(binding.contentContainer, Fade().apply {
            duration = 100L
            addTarget(binding.muteButton)
            mode = if (visible) Fade.IN else Fade.OUT
        })
        binding.muteButton.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            // Activation is synced with the mute state only when the button is shown.
            binding.muteButton.isActivated = muteObserver.isMuted
        }
    }

    /**
     * Shared helper that needs no delegate instance.
     */
    companion object {
        @JvmStatic
        fun setAlphaAndVisibility(view: View, alpha: Float) {
            // Any alpha above 0 makes the view visible; 0 or below hides it with GONE, so 0f gives
            // GONE and 0.01f gives VISIBLE.
            view.visibility = if (alpha > 0) View.VISIBLE else View.GONE
            view.alpha = alpha
        }
    }
}
