/*
 * Creates a native ad from a loaded block and reports the result to NativeAdCreationListener.
 * Either the created controller or NO_ADS is always reported, exactly once per call.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal class NativeAdCreator(
    sdkEnvironmentModule: SdkEnvironmentModule,
    private val nativeAdFactory: NativeAdFactory,
) : NativeAdCreatorContract {

    /**
     * Builds the default NativeAdFactory from the same environment module.
     */
    constructor(sdkEnvironmentModule: SdkEnvironmentModule) : this(
        sdkEnvironmentModule = sdkEnvironmentModule,
        nativeAdFactory = NativeAdFactory(
            sdkEnvironmentModule = sdkEnvironmentModule,
        )
    )

    override fun createNativeAd(
        context: Context,
        nativeAdBlock: NativeAdBlock,
        imageProvider: ImageProvider,
        nativeAdBinderFactory: NativeAdBuilder,
        nativeAdFactoriesProvider: NativeAdFactoriesProvider,
        nativeAdControllers: NativeAdControllers,
        nativeAdCreationListener: NativeAdCreationListener,
    ) {
        val items = nativeAdBlock.nativeAdResponse.items
        // Null or empty items yield null without calling either factory, so the listener gets
        // NO_ADS.
        val nativeVideoController = if (!items.isNullOrEmpty()) {
            // Two or more items go to NativeAdBuilder, which receives the whole block. Exactly one
            // item goes to NativeAdFactory together with items[0]. For three items the builder is
            // used; for one, the factory.
            if (items.size > 1) {
                nativeAdBinderFactory.createNativeAd(
                    context = context,
                    nativeAdBlock = nativeAdBlock,
                    imageProvider = imageProvider,
                    nativeAdFactoriesProvider = nativeAdFactoriesProvider,
                    nativeAdControllers = nativeAdControllers,
                )
            } else {
                nativeAdFactory.createNativeAd(
                    context = context,
                    nativeAdBlock = nativeAdBlock,
                    imageProvider = imageProvider,
                    nativeAdBinderFactory = nativeAdBinderFactory,
                    nativeAdFactoriesProvider = nativeAdFactoriesProvider,
                    nativeAdControllers = nativeAdControllers,
                    item = items[0],
                )
            }
        } else {
            null
        }
        // A null result from either factory is also reported as NO_ADS.
        if (nativeVideoController != null) {
            nativeAdCreationListener.onNativeAdCreated(
                nativeVideoController
            )
        } else {
            nativeAdCreationListener.onNativeAdCreated(
                NativeAdError.NO_ADS
            )
        }
    }
}
