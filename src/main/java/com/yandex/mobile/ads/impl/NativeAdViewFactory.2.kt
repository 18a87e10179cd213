/*
 * Turns a native ad into layout binders. createNativeAdView feeds the constructor's settings and
 * its own per-call listeners, timers and designs through design creators and layout views into one
 * NativeAdLayoutBinder; createNativeAdViews calls it once per binder it needs. A SliderAd yields
 * one binder per child ad, each timed by the pod item at its index, and any other ad yields a
 * single binder timed by the first pod item. When divKitDesign is given, one more binder follows,
 * using the next pod item and a zero progress provider.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import android.view.ViewGroup
import com.monetization.ads.nativeads.ExtendedNativeAdView

/**
 * Creates native ad views for the controlled ad by layout designs.
 */
internal class NativeAdViewFactory @JvmOverloads constructor(
    context: Context,
    private val adResponse: AdResponse<*>,
    private val contentCloseListener: ContentCloseListener,
    private val eventController: EventController,
    private val position: Int,
    adActivityEventListener: AdActivityEventListener,
    private val adConfiguration: AdRequestConfiguration,
    private val divConfigurationProvider: DivConfigurationProvider,
    private val layoutDesignsProvider: LayoutDesignsProvider = LayoutDesignsProvider(),
    private val debugEventsReporter: DebugEventsReporter = DebugEventsReporterFactory(
        context = context,
        adRequestConfiguration = adConfiguration,
        debugPanelConfig = DebugEventsConfigBuilder().build(adResponse, adConfiguration)
    ).create()
) {

    private val adActivityEventListener = adActivityEventListener

    /**
     * The constructor's configuration, response, activity listener, position and div configuration
     * go to getDesignCreators; createDesigns on its result gets the per-call arguments, and
     * layoutDesignsProvider.createViews turns the designs into the views that the binder wraps.
     */
    fun createNativeAdView(
        context: Context,
        container: ViewGroup,
        nativeAdPrivate: NativeAdPrivate,
        adEventListener: NativeAdEventListener,
        adCompleteListener: AdBlockEventListener,
        closeVerificationController: CloseVerificationController,
        timeProviderContainer: TimeProviderContainer,
        divKitActionHandlerDelegate: DivKitActionHandlerDelegate,
        divKitDesign: DivKitDesign?,
        adPodItem: AdPodItem?
    ): NativeAdLayoutBinder<ExtendedNativeAdView> {
        return getDesignCreators(
            adConfiguration,
            adResponse,
            adActivityEventListener,
            position,
            divConfigurationProvider,
        ).createDesigns(
            context,
            adResponse,
            nativeAdPrivate,
            contentCloseListener,
            adEventListener,
            eventController,
            debugEventsReporter,
            adCompleteListener,
            closeVerificationController,
            timeProviderContainer,
            divKitActionHandlerDelegate,
            divKitDesign,
            adPodItem
        ).let { designCreators ->
            layoutDesignsProvider.createViews(
                context,
                adResponse,
                nativeAdPrivate,
                contentCloseListener,
                adEventListener,
                eventController,
                designCreators,
            )
        }.let {
            // The same view list goes both to the binder and to its LayoutDesignSelector.
            NativeAdLayoutBinder(
                context,
                container,
                it,
                LayoutDesignSelector(it),
                ViewInflater2(),
                ViewFactory2()
            )
        }
    }

    /**
     * Every binder built here shares the container, completion listener, close verification
     * controller, progressIncrementer and div action handler; the ad, pod item, design and timing
     * providers differ between them.
     */
    fun createNativeAdViews(
        context: Context,
        container: ExtendedNativeAdView,
        nativeAdPrivate: NativeAdPrivate,
        adEventListener: NativeAdEventListener,
        adCompleteListener: AdBlockEventListener,
        closeVerificationController: CloseVerificationController,
        progressIncrementer: ProgressIncrementer,
        divKitActionHandlerDelegate: ShowNextAdUriHandler,
        divKitDesigns: List<DivKitDesign>?,
        divKitDesign: DivKitDesign?,
        adPod: AdPod,
        closeTimerProgressIncrementer: CloseTimerProgressIncrementer
    ) : List<NativeAdLayoutBinder<ExtendedNativeAdView>> {
        // A slider splits into its child ads; the slider itself is bound again only for the extra
        // div design.
        return if (nativeAdPrivate is SliderAd) {
            val podItems = adPod.items
            val nativeAds = nativeAdPrivate.getNativeAds()

            // Child i pairs with pod item i and div design i. With 3 children and 2 pod items,
            // child 2 gets duration 0 and a null pod item; a null divKitDesigns list gives every
            // child a null design. Each child gets its own NativeAdEventListenerWrapper around the
            // shared listener and a PodIndexProgressProvider whose delta equals its index.
            nativeAds.indices.mapNotNull { adIndex ->
                createNativeAdView(
                    context,
                    container,
                    nativeAds[adIndex],
                    NativeAdEventListenerWrapper(adEventListener),
                    adCompleteListener,
                    closeVerificationController,
                    TimeProviderContainer(
                        progressIncrementer = progressIncrementer,
                        contentDurationProvider = PodItemsProvider(podItems),
                        durationProvider = FixedDurationProvider(
                            podItems.getOrNull(adIndex)?.duration ?: 0L
                        ),
                        progressProvider = PodIndexProgressProvider(
                            adPod = adPod,
                            delta = adIndex,
                        ),
                        closeTimerProgressIncrementer = closeTimerProgressIncrementer
                    ),
                    divKitActionHandlerDelegate,
                    divKitDesigns?.getOrNull(adIndex),
                    podItems.getOrNull(adIndex)
                )
            }.toMutableList().also {
                // The extra binder takes the pod item after the last child: with 3 children it
                // reads pod item 3, or duration 0 when there is none. It binds the slider with the
                // unwrapped listener, and ?.let(it::add) appends it only when divKitDesign is not
                // null.
                divKitDesign?.let { design ->
                    createNativeAdView(
                        context,
                        container,
                        nativeAdPrivate,
                        adEventListener,
                        adCompleteListener,
                        closeVerificationController,
                        TimeProviderContainer(
                            progressIncrementer = progressIncrementer,
                            contentDurationProvider = PodItemsProvider(podItems),
                            durationProvider = FixedDurationProvider(
                                podItems.getOrNull(nativeAds.size)?.duration ?: 0L
                            ),
                            progressProvider = ZeroProgressProvider(),
                            closeTimerProgressIncrementer = closeTimerProgressIncrementer,
                        ),
                        divKitActionHandlerDelegate,
                        design,
                        podItems.getOrNull(nativeAds.size)
                    )
                }?.let(it::add)
            }
        } else {
            // A single binder uses the first pod item and the first div design, with delta 0; an
            // empty pod gives duration 0 and a null pod item.
            val podItems = adPod.items
            mutableListOf(
                createNativeAdView(
                    context,
                    container,
                    nativeAdPrivate,
                    adEventListener,
                    adCompleteListener,
                    closeVerificationController,
                    TimeProviderContainer(
                        progressIncrementer = progressIncrementer,
                        contentDurationProvider = PodItemsProvider(podItems),
                        durationProvider = FixedDurationProvider(
                            podItems.firstOrNull()?.duration ?: 0L
                        ),
                        progressProvider = PodIndexProgressProvider(
                            adPod = adPod,
                            delta = 0,
                        ),
                        closeTimerProgressIncrementer = closeTimerProgressIncrementer
                    ),
                    divKitActionHandlerDelegate,
                    divKitDesigns?.firstOrNull(),
                    podItems.firstOrNull()
                )
            ).also {
                // Here the extra binder takes pod item 1, the one after the single regular binder,
                // so the regular and extra binders never share a pod item.
                divKitDesign?.let { design ->
                    createNativeAdView(
                        context,
                        container,
                        nativeAdPrivate,
                        adEventListener,
                        adCompleteListener,
                        closeVerificationController,
                        TimeProviderContainer(
                            progressIncrementer = progressIncrementer,
                            contentDurationProvider = PodItemsProvider(podItems),
                            durationProvider = FixedDurationProvider(
                                podItems.getOrNull(1)?.duration ?: 0L
                            ),
                            progressProvider = ZeroProgressProvider(),
                        ),
                        divKitActionHandlerDelegate,
                        design,
                        podItems.getOrNull(1)
                    )
                }?.let(it::add)
            }
        }
    }
}
