/*
 * Loads the resources a native ad block needs and reports them through one LoadResourcesListener,
 * shared by the media loader and the verification loader. Both loaders are built once per
 * instance, and release frees both.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal class NativeAdResourcesLoader(
    context: Context,
    sdkEnvironmentModule: SdkEnvironmentModule2,
    adLoadingPhasesManager: AdLoadingPhasesManager,
    controllers: AdControllers,
    private val nativeMediaLoader: NativeMediaLoader,
    private val nativeVerificationResourcesLoader: VerificationController
) {

    constructor(
        context: Context,
        sdkEnvironmentModule: SdkEnvironmentModule2,
        adLoadingPhasesManager: AdLoadingPhasesManager,
        controllers: AdControllers
    ) : this(
        context,
        sdkEnvironmentModule,
        adLoadingPhasesManager,
        controllers,
        NativeMediaLoader(
            context,
            adLoadingPhasesManager,
            controllers
        ),
        VerificationController(
            context,
            sdkEnvironmentModule.getEnvironment()
        )
    )

    fun release() {
        nativeMediaLoader.release()
        nativeVerificationResourcesLoader.release()
    }

    fun loadResources(
        context: Context,
        adConfiguration: AdRequestConfiguration,
        nativeAdBlock: NativeAdBlock,
        listener: NativeAdResponseLoader.Listener.ResourcesListener,
        debugEventReporter: DebugEventsReporter2
    ) {
        val loadResourcesListener: LoadResourcesListener
        // When isUnitTesting is set, a real MediaResourcesLoader is used, the listener gets 2 and
        // the media loader is started with it. Otherwise a stub provider is used, the listener
        // gets 1 and only verification runs.
        if (adConfiguration.isUnitTesting) {
            val imageProvider = MediaResourcesLoader(context)
            loadResourcesListener = LoadResourcesListener(listener, imageProvider, 2)
            nativeMediaLoader.load(context, nativeAdBlock, imageProvider, loadResourcesListener, debugEventReporter)
        } else {
            val imageProvider = StubMediaResourcesLoader(context)
            loadResourcesListener = LoadResourcesListener(listener, imageProvider, 1)
        }
        // Verification starts in both branches, after media loading when that runs, and reports to
        // the same listener.
        nativeVerificationResourcesLoader.startVerification(nativeAdBlock, loadResourcesListener)
    }

    interface ResourcesLoadListener {
        fun onResourcesLoaded(resources: ImageProvider)
    }
}
