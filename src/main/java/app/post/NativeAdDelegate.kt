/*
 * Binds native ad items into feed rows. Each bind takes the ad for the holder's adapter position
 * from the cache, or loads it on the spot and caches it. It then either hides the ad views and
 * reports a skip, or binds the ad and sizes and styles its views. The host RecyclerView is held so
 * the ad's aspect ratio can be fitted to the list's usable area. Every bind registers a visibility
 * listener with the viewport tracker, and recycling removes it and clears the holder's per-ad
 * state.
 */
package app.post

import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import ads.AdsErrorReporter
import ads.AdsLoader
import app.attachments.SwitchFunction
import app.business.ui.MiscStateActions
import app.post.loadNativeAd
import app.feed.NativeAdCache
import app.recyclerview.DisplayableItem
import app.ui2.setConstraintBias
import com.yandex.rhythm.feed.impl.rv.AdapterFeedType
import com.yandex.rhythm.feed.impl.rv.FeedItemDelegate
import feed.items.FeedAdItem
import feed.post.ui.NativeAdViewHolder
import kotlinx.coroutines.runBlocking
import ui.AspectRatioLimits

class NativeAdDelegate(
    private val snapScrollObservable: ViewportVisibilityTracker,
    private val adsLoader: AdsLoader,
    private val feedAdsCache: NativeAdCache,
    val reporter: AdsErrorReporter,
    private val aspectRatioUtils: AspectRatioLimits,
    private val recyclerView: RecyclerView
) : FeedItemDelegate<RecyclerView.ViewHolder, FeedAdItem> {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return NativeAdViewHolder(aspectRatioUtils, parent)
    }

    override fun getSpanSize(feedType: AdapterFeedType): Int = 5

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: FeedAdItem) {
        val viewHolder = holder as NativeAdViewHolder
        val position = viewHolder.bindingAdapterPosition
        // The cache is keyed by adapter position, so rebinding the same position reuses its ad.
        val cachedNativeAd = feedAdsCache.getCachedNativeAd(position)
        // runBlocking holds the binding thread until the load returns. A null result is not
        // cached, so a later bind of that position tries to load again.
        val nativeAd =
            cachedNativeAd ?: runBlocking { adsLoader.loadNativeAd(position) }?.also { feedAdsCache.nativeAds[position] = it }
        // Usable size is the list's width by its height minus vertical padding; for example, a
        // 1080x2000 list with 100 top and 50 bottom padding gives 1080x1850.
        val size =
            Size(
                recyclerView.width,
                recyclerView.height - recyclerView.paddingTop - recyclerView.paddingBottom
            )
        // Both error callbacks are built around this delegate: binding exceptions go to the first,
        // a missing ad to the second.
        val onAdBindingError: (Exception) -> Unit = { MiscStateActions(1, this).invoke(it) }
        val onAdSkipError: () -> Unit = { SwitchFunction(3, this).invoke() }

        val binding = viewHolder.viewBinding
        if (nativeAd == null) {
            NativeAdViewHolder.applyVisibility(binding, false)
            onAdSkipError()
        } else {
            val isBound =
                try {
                    // A throwing bind is caught, so the row falls back to hidden ad views instead
                    // of failing the whole bind.
                    nativeAd.bindNativeAd(viewHolder.adNativeBinder)
                    NativeAdViewHolder.applyVisibility(binding, true)
                    true
                } catch (e: Exception) {
                    NativeAdViewHolder.applyVisibility(binding, false)
                    onAdBindingError(e)
                    false
                }
            // Layout and styling run only after a successful bind; a failed bind leaves the views
            // hidden and unadjusted.
            if (isBound) {
                viewHolder.bannerAdController =
                    viewHolder.videoAdControllerProvider.getVideoAdController(nativeAd)
                val iconAssets = nativeAd.adAssets
                // The shaped icon shows only when the ad has a favicon but no icon.
                binding.shapedIcon.isVisible = iconAssets.icon == null && iconAssets.favicon != null

                val adAssets = nativeAd.adAssets
                val media = adAssets.media
                // The media ratio wins. Without media, the image's width divided by its height is
                // used, so 1200x600 gives 2.0. An image with zero height yields null instead of
                // dividing by zero.
                val rawAspectRatio: Float? =
                    if (media != null) {
                        media.aspectRatio
                    } else {
                        val image = adAssets.image
                        if (image != null && image.height > 0) image.width.toFloat() / image.height else null
                    }
                // Zero or negative ratios become null, which leaves coerceToAspectRatio to pick
                // the result for the usable size.
                val aspectRatio = rawAspectRatio?.takeIf { it > 0f }
                binding.adFrame.setConstraintBias(
                    viewHolder.aspectRatioUtils.coerceToAspectRatio(aspectRatio, size)
                )

                // The badge frame and the media height both depend on whether the media view
                // contains the child with this id. If it is absent, the badge shows and the height
                // wraps content; if present, the badge hides and the height matches the parent.
                binding.adBadgeFrame.isVisible = binding.mediaView.findViewById<View>(2131362351) == null
                binding.mediaView.updateLayoutParams {
                    height =
                        if (binding.mediaView.findViewById<View>(2131362351) == null) {
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        } else {
                            ViewGroup.LayoutParams.MATCH_PARENT
                        }
                }

                binding.closeButton.apply {
                    setImageResource(2131231223)
                    setBackgroundResource(2131230945)
                }
                binding.ctaText.apply {
                    setBackgroundResource(2131231554)
                    foreground = ContextCompat.getDrawable(context, 2131231555)
                }

                // Known warning texts are hidden and shown on demand through the feedback icon
                val warningLayout = binding.adDetails
                val warningText = warningLayout.footerText.text
                val showFeedbackIcon =
                    NativeAdViewHolder.warningKeywords.any { warningText.contains(it, ignoreCase = true) }
                val feedbackIcon = binding.feedbackIcon
                feedbackIcon.isVisible = showFeedbackIcon
                warningLayout.footerText.isVisible = !showFeedbackIcon
                if (showFeedbackIcon) {
                    warningLayout.footerText.isVisible = false
                    feedbackIcon.setOnClickListener {
                        // The toast shows the footer text captured at bind time.
                        Toast.makeText(feedbackIcon.context, warningText, Toast.LENGTH_LONG).show()
                    }
                }
                // Posted so the relayout runs after the current bind pass, once the visibility and
                // layout-param changes above are in place.
                binding.root.post { binding.root.requestLayout() }
            }
        }
        // This runs on every path, including when no ad was found, so recycleViewHolder always has
        // an entry to remove.
        snapScrollObservable.track(viewHolder, NativeAdVisibilityListener(this))
    }

    override fun recycleViewHolder(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as NativeAdViewHolder
        snapScrollObservable.listeners.remove(viewHolder)
        // Clearing the controller and the started flag keeps a reused holder from carrying the
        // previous ad's video state.
        viewHolder.bannerAdController = null
        viewHolder.bannerStarted = false
        viewHolder.viewBinding.feedbackIcon.setOnClickListener(null)
    }

    override fun attachViewHolder(holder: RecyclerView.ViewHolder) {
        super.attachViewHolder(holder)
    }

    override fun isForItem(item: DisplayableItem) = item is FeedAdItem

    override fun handlePayload(
        holder: RecyclerView.ViewHolder,
        item: FeedAdItem,
        payload: Any
    ): Boolean {
        super.handlePayload(holder, item, payload)
        return false
    }

    companion object {
        @JvmStatic
        fun applyAlpha(view: View, value: Float) {
            // The view stays visible only at positive alpha: 0 hides it, and 0.4 shows it at 40%
            // opacity.
            view.isVisible = value > 0f
            view.alpha = value
        }
    }

}
