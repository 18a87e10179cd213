package com.yandex.mobile.ads.impl

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.monetization.ads.nativeads.ExtendedNativeAdView
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder

/** Gives a native ad its design: the first preloaded DivKit design of the ad, or none. */
internal class DesignProvider(private val adConfiguration: AdConfiguration) {

    fun getDesign(context: Context, preloadedDivKitDesigns: List<*>): NativeAdDesignBinderFactory? =
        preloadedDivKitDesigns.filterIsInstance<PreloadedDivKitDesign>().firstOrNull()?.let {
            NativeAdDesignBinderFactory(it, adConfiguration, DivKitAdBinderFactory(), LayoutDesignFactory())
        }
}

/**
 * Shows a native ad in its container: inflates the first design that suits the device, binds its parts and
 * watches its drawing with the pre-draw listener.
 */
internal class DesignViewBinder(
    private val context: Context,
    private val container: ViewGroup,
    private val designs: List<LayoutDesign<ExtendedNativeAdView>>,
    private val preDrawListener: ViewTreeObserver.OnPreDrawListener,
) {
    private var bound: Pair<ExtendedNativeAdView, LayoutDesign<ExtendedNativeAdView>>? = null

    fun bind() {
        unbind()
        val design = LayoutDesignSelector(designs).selectLayoutDesign(context) ?: return
        // The inflater gives null for a layout that fails to inflate.
        val inflated: View? = ViewInflater2<ExtendedNativeAdView>().inflate(container, design)
        val view = inflated as? ExtendedNativeAdView ?: return
        container.addView(view)
        design.designComponentBinder.bind(view)
        view.viewTreeObserver.addOnPreDrawListener(preDrawListener)
        bound = view to design
    }

    fun unbind() {
        val (view, design) = bound ?: return
        bound = null
        view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        design.designComponentBinder.unbind()
        container.removeView(view)
    }
}

/** Shows and hides a native ad's design through its binder. */
internal class DesignViewController(private val designViewBinder: DesignViewBinder) {
    fun bind() = designViewBinder.bind()

    fun unbind() = designViewBinder.unbind()
}

/** Makes the layout designs of native ads. */
internal class LayoutDesignFactory<V : ViewGroup> {
    fun createLayoutDesign(
        viewClass: Class<V>,
        layoutId: Int,
        designComponentBinder: DesignComponentBinder<V>,
        designCondition: DesignCondition,
    ): LayoutDesign<V> = LayoutDesign(viewClass, layoutId, designComponentBinder, designCondition)
}

/** Makes the binder that puts a native ad's own assets into the views of its DivKit design. */
internal class DivKitAdBinderFactory {
    fun createAdBinder(
        nativeAdPrivate: NativeAdPrivate,
        mediaAspectRatio: ControllableMediaAspectRatio,
        nativeAdEventListener: NativeAdEventListener,
        imageLoadingController: NativeAdvancedAdImageLoadingController,
        reporter: ErrorReporter,
    ): DesignComponentBinder<ExtendedNativeAdView> = object : ContainerBinder<ExtendedNativeAdView> {
        override fun bind(container: ExtendedNativeAdView) {
            try {
                nativeAdPrivate.bindNativeAd(NativeAdViewBinder.Builder(container).build())
            } catch (e: Exception) {
                reporter.reportError("Failed to bind native ad assets", e)
            }
        }
    }
}

/** The image loading of one advanced native ad; its binders share it. */
internal class NativeAdvancedAdImageLoadingController

/** The aspect ratio of one native ad's media; its binders share it. */
internal class ControllableMediaAspectRatio

/** Converts a native ad's assets for its DivKit design's actions. */
internal class AssetsConverter

/** A design suits the device when the response's ad width (dp; 0 for any) fits the screen. */
internal class AdResponseDesignConstraint(private val adResponse: AdResponse<*>) : DesignCondition {
    override fun isApplicable(context: Context): Boolean {
        val metrics = context.resources.displayMetrics
        return adResponse.widthDp <= metrics.widthPixels / metrics.density
    }
}

/** The asset settings of an ad request. */
internal class AssetSettings(private val adConfiguration: AdConfiguration) {
    /** The reporter that the design's binders report their failures to. */
    fun getAssetViewConfigurator(): ErrorReporter = adConfiguration.sdkEnvironmentModule.getReporter()
}

internal fun AdConfiguration.getAssetSettings() = AssetSettings(this)

/** The ad's video: a native ad of this SDK holds none, so no video completion is watched for it. */
internal fun NativeAdPrivate.getVideoController() = NativeMediaContent(null)
