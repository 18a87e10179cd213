package com.yandex.mobile.ads.impl

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.monetization.ads.nativeads.ExtendedNativeAdView
import com.yandex.mobile.ads.R
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder

/** Gives the layout design that a native ad is shown in (NativeAdViewFactory2 makes the landscape one). */
internal interface NativeAdViewFactoryInterface {
    fun createNativeAdView(
        context: Context,
        adResponse: AdResponse<*>,
        nativeAdPrivate: NativeAdPrivate,
        contentCloseListener: ContentCloseListener,
        nativeAdEventListener: NativeAdEventListener,
        eventController: EventController,
    ): LayoutDesign<ExtendedNativeAdView>
}

/** A design of the SDK's own ad view: its layout, binder and condition. */
internal fun LayoutDesign(
    layoutId: Int,
    designComponentBinder: DesignComponentBinder<ExtendedNativeAdView>,
    designCondition: DesignCondition,
): LayoutDesign<ExtendedNativeAdView> =
    LayoutDesign(ExtendedNativeAdView::class.java, layoutId, designComponentBinder, designCondition)

/**
 * The ad's images that the landscape designs read (icon, favicon, media image, feedback), from the SDK's own ad (its named assets); an ad of another
 * kind has none.
 */
internal fun NativeAdPrivate.getLayoutAssets(): NativeAdAssets2 {
    val values = (this as? NativeAd)?.getAssets().orEmpty().associate { it.name to it.value }
    fun image(name: String) = values[name] as? ImageValue
    return NativeAdAssets2(
        icon = image("icon"),
        favicon = image("favicon"),
        mediaImage = (values["media"] as? MediaValue)?.images?.firstOrNull(),
        feedback = image("feedback"),
    )
}

/** The binders that every design of the SDK's ad view has: the ad type's own (close, countdown), then the ad's assets. */
internal class CommonComponentsBinderProvider {
    fun provide(
        nativeAdPrivate: NativeAdPrivate,
        contentCloseListener: ContentCloseListener,
        nativeAdEventListener: NativeAdEventListener,
        adTypeSpecificBinder: ContainerBinder<ExtendedNativeAdView>,
        reporter: ErrorReporter,
    ): ContainerBinder<ExtendedNativeAdView> = object : ContainerBinder<ExtendedNativeAdView> {
        override fun bind(container: ExtendedNativeAdView) {
            adTypeSpecificBinder.bind(container)
            try {
                nativeAdPrivate.bindNativeAd(NativeAdViewBinder.Builder(container).build())
            } catch (e: Exception) {
                reporter.reportError("Failed to bind native ad assets", e)
            }
        }

        override fun unbind() = adTypeSpecificBinder.unbind()
    }
}

/** Works out which of an ad's images goes into which image view of its layout (icon, favicon, media image). */
internal class ImageViewCommandsComputer {
    fun compute(container: ViewGroup, assets: NativeAdAssets2): List<Pair<ImageView, ImageValue>> = listOf(
        R.id.icon to assets.icon,
        R.id.favicon to assets.favicon,
        R.id.media to assets.mediaImage,
    ).mapNotNull { (id, image) ->
        val view = container.findViewById<View>(id) as? ImageView
        if (view != null && image != null) view to image else null
    }
}

/** Shows an ad's loaded images in their views; an image whose picture is not loaded yet leaves its view as it is. */
internal class NativeAdImagesBinder(
    private val nativeAdAssets: NativeAdAssets2,
    private val viewProvider: ImageViewCommandsComputer,
    imagePlaceholderViewProvider: MediaAspectRatioProvider,
) : ContainerBinder<ExtendedNativeAdView> {
    override fun bind(container: ExtendedNativeAdView) {
        for ((view, image) in viewProvider.compute(container, nativeAdAssets)) {
            image.bitmap?.let(view::setImageBitmap)
        }
    }
}

/** Shows the ad's media view only when the ad has a media image. */
internal class NativeAdMediaBinder(
    private val nativeAdAssets: NativeAdAssets2,
    private val viewProvider: NativeAdViewProvider,
    assetViewProvider: NativeAdAssetViewProvider,
) : ContainerBinder<ExtendedNativeAdView> {
    override fun bind(container: ExtendedNativeAdView) {
        viewProvider.findView(container, R.id.media)?.visibility =
            if (nativeAdAssets.mediaImage != null) View.VISIBLE else View.GONE
    }
}

/** Shows the ad's feedback control only when the ad has a feedback asset. */
internal class FeedbackBinder(
    private val nativeAdPrivate: NativeAdPrivate,
    private val assetViewProvider: NativeAdAssetViewProvider,
) : ContainerBinder<ExtendedNativeAdView> {
    override fun bind(container: ExtendedNativeAdView) {
        assetViewProvider.getFeedbackView(container)?.visibility =
            if (nativeAdPrivate.getLayoutAssets().feedback != null) View.VISIBLE else View.GONE
    }
}

/** Holds when the screen is in the given orientation (2: landscape, as `Configuration.ORIENTATION_LANDSCAPE`). */
internal class AspectRatioFitCondition(private val orientation: Int) : MediaFitCondition {
    override fun fitsScreenWidth(context: Context): Boolean = context.resources.configuration.orientation == orientation
}

/** A design condition that holds when every one of its media conditions does. */
internal class CompositeMediaFitCondition(private vararg val conditions: MediaFitCondition) : DesignCondition {
    override fun isApplicable(context: Context): Boolean = conditions.all { it.fitsScreenWidth(context) }
}

/** The reporter that the binders of a native ad's design report their failures to (NativeAdViewBinderProvider's name). */
internal typealias AdReporter = ErrorReporter

/** The listener of a native ad's events in its design (NativeAdViewBinderProvider's name). */
internal typealias NativeAdEventHandler = NativeAdEventListener

/** Reads the app's resources for the SDK's designs. */
internal class ResourceUtils {
    fun getDimension(context: Context, id: Int): Float = context.resources.getDimension(id)
}

/** Gives the ad's icon view the design's size, and shows it only when the ad has an icon. */
internal class AssetIconBinder(
    private val nativeAdAssets: NativeAdAssets2,
    private val iconSize: Int,
) : ContainerBinder<ExtendedNativeAdView> {
    override fun bind(container: ExtendedNativeAdView) {
        val iconView = container.findViewById<View>(R.id.icon) ?: return
        iconView.layoutParams?.let { it.width = iconSize; it.height = iconSize }
        iconView.visibility = if (nativeAdAssets.icon != null) View.VISIBLE else View.GONE
    }
}

/** Finds the views of the ad's view by their ids (NativeAdViewBinderProvider's name). */
internal typealias AssetViewFinder = NativeAdViewProvider

/** Marks the warning of the ad's view selected, so that a long one scrolls (NativeAdViewBinderProvider's name). */
internal typealias ViewsConfigurator = WarningViewBinder<ExtendedNativeAdView>

/** Shows the ad's feedback control when it has one (NativeAdViewBinderProvider's name). */
internal typealias NativeAdPrivateBinder = FeedbackBinder

/** The image values of one ad's assets; handed to its images loader (no member is called). */
internal class ImageValueProvider(nativeAdAssets: NativeAdAssets2)

/** Shows an ad's loaded images in their views (NativeAdImagesBinder's work, with the horizontal design's values). */
internal class NativeAdImagesLoader(
    nativeAdAssets: NativeAdAssets2,
    imageSizeValidator: ImageSizeValidator,
    imageValueProvider: ImageValueProvider,
) : ContainerBinder<ExtendedNativeAdView> by NativeAdImagesBinder(
    nativeAdAssets, ImageViewCommandsComputer(), MediaAspectRatioProvider(nativeAdAssets)
)

/** A design that suits the screen in the given orientation (2: landscape). */
internal class LayoutDesignSettings(orientation: Int) :
    DesignCondition by CompositeMediaFitCondition(AspectRatioFitCondition(orientation))
