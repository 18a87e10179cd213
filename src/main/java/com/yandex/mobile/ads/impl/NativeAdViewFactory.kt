/*
 * Builds the controller for a native ad's view. The design provider picks a binder factory from
 * the preloaded designs, that factory makes a design component, and a binder ties the component to
 * the container and the pre-draw listener.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.collections2.CollectionUtils2

internal class NativeAdViewFactory(
    adConfiguration: AdConfiguration,
    private val designProvider: DesignProvider) {

    fun createNativeAdView(
        context: Context,
        adResponse: AdResponse<*>,
        nativeAdPrivate: NativeAdPrivate,
        preloadedDivKitDesigns: List<*>,
        container: ViewGroup,
        nativeAdEventListener: NativeAdEventReceiver,
        preDrawListener: ViewTreeObserver.OnPreDrawListener,
        videoEventController: VideoCompletionNotifier,
    ): DesignViewController {
        val nativeAdDesignBinderFactory =
            designProvider.getDesign(context, preloadedDivKitDesigns)
        // When no design is found the component is null, so the binder gets an empty list; a
        // controller is still returned.
        val designComponent = nativeAdDesignBinderFactory?.createDesignComponent(
            context, adResponse, nativeAdPrivate, nativeAdEventListener, videoEventController)
        val nativeAdViewBinder = DesignViewBinder(
            context, container, CollectionUtils2.listOfNotNull(designComponent), preDrawListener
        )
        return DesignViewController(nativeAdViewBinder)
    }

    /**
     * The design provider is built from the same configuration passed here.
     */
    constructor (adConfiguration: AdConfiguration) :
            this(adConfiguration, DesignProvider(adConfiguration))

}
