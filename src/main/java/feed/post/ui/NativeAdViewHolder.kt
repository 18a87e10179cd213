/*
 * Ad item holder that inflates its layout, binds the native ad views, and lazily assembles the ad
 * view binder around the root and media views. The mutable controller and the started flag hold
 * the video playback state. The companion shows or collapses a bound ad.
 */
package feed.post.ui

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder
import com.yandex.mobile.ads.nativeads.video.VideoAdController
import com.yandex.mobile.ads.nativeads.video.VideoAdControllerProvider
import ui.units.Dimens
import ui.AspectRatioLimits as AspectRatioUtils
import app.recyclerview.LayoutViewHolder as BaseViewHolder
import utils.unsafeLazy as lazyInit
import viewbinding.NativeAdBinding

class NativeAdViewHolder(
    val aspectRatioUtils: AspectRatioUtils,
    parent: ViewGroup,
) : BaseViewHolder(parent, R.layout.audio_cnt) {

    val viewBinding = NativeAdBinding.bind(itemView)

    val videoAdControllerProvider = VideoAdControllerProvider()
    /**
     * Built on first access and reused afterwards.
     */
    val adNativeBinder by lazyInit {
        NativeAdViewBinder.Builder(viewBinding.root)
            .setMediaView(viewBinding.mediaView)
            .build()
    }
    var bannerAdController: VideoAdController? = null
    var bannerStarted: Boolean = false

    companion object {
        val warningKeywords = listOf("yandex", "яндекс")
        val negativeMarginPx = -Dimens.dp(12).px

        fun applyVisibility(binding: NativeAdBinding, visible: Boolean) {
            binding.root.visibility = if (visible) View.VISIBLE else View.GONE
            binding.root.updateLayoutParams<ViewGroup.LayoutParams> {
                // A hidden ad also gets zero height, so it takes no space; a visible one wraps its
                // content.
                height = if (visible) ViewGroup.LayoutParams.WRAP_CONTENT else 0
            }
        }
    }

}
