/*
 * Moves a preloaded DivKit view into an ad container on bind and wires its action adapter, then
 * detaches it again on unbind; both steps fetch the view from the same preloaded design.
 */
package com.yandex.mobile.ads.impl

import android.view.ViewGroup
import com.monetization.ads.nativeads.ExtendedNativeAdView

internal class DivKitPreloadedAdBinder(
    private val preloadedDivKitDesign: PreloadedDivKitDesign,
    private val divKitActionAdapter: DivKitActionAdapter,
    private val reporter: ErrorReporter,
) : ContainerBinder<ExtendedNativeAdView> {

    override fun bind(container: ExtendedNativeAdView) {
        // Any failure is logged and reported instead of thrown; by then the container has already
        // been cleared and may stay empty.
        runCatching {
            container.removeAllViews()

            // A view can have only one parent, so it is taken out of any earlier container before
            // addView, which would otherwise throw.
            val divView = preloadedDivKitDesign.getDivView()
            (divView.parent as? ViewGroup)?.removeView(divView)

            DivViewBinder.bindingOf(divView)
                .setActionAdapter(divKitActionAdapter)

            container.addView(divView)
        }.onFailure { throwable ->
            SdkLogger.error()
            reporter.reportError("Failed to bind DivKit Feed Preloaded Ad", throwable)
        }
    }

    override fun unbind() {
        val divView = preloadedDivKitDesign.getDivView()
        // Clears the adapter and detaches the view, undoing both steps of bind.
        DivViewBinder.bindingOf(divView)
            .setActionAdapter( /* actionAdapter = */null)

        (divView.parent as? ViewGroup)?.removeView(divView)
    }
}
