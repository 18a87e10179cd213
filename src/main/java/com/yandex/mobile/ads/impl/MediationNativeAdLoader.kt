package com.yandex.mobile.ads.impl

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.monetization.ads.base.model.MediationData
import com.monetization.ads.mediation.nativeads.MediatedNativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAdAssets
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapter

// As NativeAdLoadingItem's code for a load that gave no ad.
private const val NO_MEDIATED_AD_ERROR = 2

/**
 * Loads a mediated response's native ad (MediationNativeAdLoaderProvider builds it with the graph that it shares):
 * the networks are tried in turn, and the load manager gets the first network's ad or, once none is left, an error.
 */
internal class MediationNativeAdLoader(
    private val nativeAdLoadManager: NativeAdLoadManager,
    adResponse: AdResponse<NativeAdResponse>,
    mediationData: MediationData,
    adConfiguration: AdRequestConfiguration,
    mediatedAdapterCreator: MediatedAdapterCreator,
    mediatedAdapterReporter: MediatedAdapterReporter,
    mediatedAdProvider: MediatedAdProvider,
    private val mediationNetworkLoader: MediationNetworkLoader,
    adLoadingPhasesManager: AdLoadingPhasesManager,
    mediatedNativeAdFactory: MediatedNativeAdFactory,
    mediatedAdAssetsBinder: MediatedAdAssetsBinder,
    singleAdBinderCreator: MediatedSingleAdBinderCreator,
    private val nativeAdsBinderCreator: NativeAdsBinderCreator,
) {
    fun loadAd() {
        nativeAdsBinderCreator.createBinders(nativeAdLoadManager.context())
    }

    /** A network's answer that comes after this is dropped. */
    fun cancelAdLoading() {
        mediationNetworkLoader.cancel()
    }
}

/** Loads one native ad through the mediation networks in their order: a network that fails hands on to the next. */
internal class MediationNetworkLoader(private val mediatedAdProvider: MediatedAdProvider) {

    @Volatile
    private var cancelled = false

    fun loadAd(context: Context, listener: Listener) {
        val loader = mediatedAdProvider.provide(context, MediatedNativeAdapter::class.java)
        if (loader == null) {
            listener.onAdFailedToLoad()
            return
        }
        loader.adapter.loadAd(context, loader.mediationNetwork.networkData, object : MediatedNativeAdapter.Listener {
            override fun onAdLoaded(mediatedNativeAd: MediatedNativeAd) {
                if (!cancelled) listener.onAdLoaded(mediatedNativeAd, loader.adapter)
            }

            override fun onAdFailedToLoad() {
                if (!cancelled) loadAd(context, listener)
            }
        })
    }

    fun cancel() {
        cancelled = true
    }

    interface Listener {
        fun onAdLoaded(mediatedNativeAd: MediatedNativeAd, adapter: MediatedNativeAdapter)

        fun onAdFailedToLoad()
    }
}

/** Builds the SDK's native ad of a mediated network's ad: its assets converted, its info's extras the adapter's info and report data. */
internal class MediatedNativeAdFactory(
    private val nativeAdLoadManager: NativeAdLoadManager,
    mediationData: MediationData,
    private val adLoadingPhasesManager: AdLoadingPhasesManager,
    private val mediationInfoMapper: MediationInfoMapper,
) {
    fun create(
        mediatedNativeAd: MediatedNativeAd,
        adapter: MediatedNativeAdapter,
        imageValues: Map<String, Bitmap>,
        reportData: Map<String, String>,
    ): NativeAd {
        adLoadingPhasesManager.startPhase(AdLoadingPhaseType.IMAGE_LOADING)
        val assets = NativeAdAssetsConverter(nativeAdLoadManager.context())
            .convert(mediatedNativeAd.mediatedNativeAdAssets, imageValues)
        adLoadingPhasesManager.finishPhase(AdLoadingPhaseType.IMAGE_LOADING)
        val extras = mediationInfoMapper.mapAdapterInfo(adapter) + reportData
        return NativeAd(assets, null, NativeAdInfo(null, emptyList(), emptyList(), null, extras))
    }
}

/** Gives a mediated ad's images that the network handed over already loaded, by URL, as the image assets' bitmaps. */
internal class MediatedAdAssetsBinder {
    fun bindImages(assets: MediatedNativeAdAssets): Map<String, Bitmap> =
        listOfNotNull(assets.icon, assets.favicon, assets.image)
            .mapNotNull { image -> (image.drawable as? BitmapDrawable)?.bitmap?.let { image.url to it } }
            .toMap()
}

/** The report data of a mediated ad: the names of the assets that its network gave. */
internal class MediatedAssetsReportConfigurator {
    fun configure(assets: MediatedNativeAdAssets): Map<String, String> {
        val names = with(assets) {
            listOf("title" to title, "body" to body, "domain" to domain, "rating" to rating,
                "icon" to icon, "favicon" to favicon, "image" to image)
        }.filter { it.second != null }.map { it.first }
        return mapOf(MEDIATED_ASSETS_KEY to names.joinToString(","))
    }

    private companion object {
        const val MEDIATED_ASSETS_KEY = "mediated_assets"
    }
}

/** Loads one mediated ad through the networks and hands it, built as the SDK's native ad, to the listener. */
internal class MediatedSingleAdBinderCreator(
    private val adConfiguration: AdRequestConfiguration,
    private val adLoadingPhasesManager: AdLoadingPhasesManager,
    private val mediatedAdAssetsBinder: MediatedAdAssetsBinder,
    mediatedAdapterReporter: MediatedAdapterReporter,
    private val mediationNetworkLoader: MediationNetworkLoader,
    private val mediatedNativeAdFactory: MediatedNativeAdFactory,
    private val mediatedAssetsReportConfigurator: MediatedAssetsReportConfigurator,
) {
    fun createBinder(context: Context, listener: NativeAdLoader.NativeAdLoadListener) {
        adLoadingPhasesManager.startAdLoading()
        mediationNetworkLoader.loadAd(context, object : MediationNetworkLoader.Listener {
            override fun onAdLoaded(mediatedNativeAd: MediatedNativeAd, adapter: MediatedNativeAdapter) {
                adLoadingPhasesManager.finishPhase(AdLoadingPhaseType.AD_LOADING)
                val assets = mediatedNativeAd.mediatedNativeAdAssets
                val nativeAd = mediatedNativeAdFactory.create(
                    mediatedNativeAd,
                    adapter,
                    mediatedAdAssetsBinder.bindImages(assets),
                    mediatedAssetsReportConfigurator.configure(assets),
                )
                listener.onNativeAdLoaded(nativeAd)
            }

            override fun onAdFailedToLoad() {
                adLoadingPhasesManager.finishPhase(AdLoadingPhaseType.AD_LOADING)
                val reason = "No mediation network loaded a native ad"
                listener.onAdRequestError(AdFetchRequestError(NO_MEDIATED_AD_ERROR, reason, reason, adConfiguration.adUnitId))
            }
        })
    }
}

/** Loads a mediated response's ad for its load manager, through the single ad's creator that the loader shares. */
internal class NativeAdsBinderCreator(
    adResponse: AdResponse<NativeAdResponse>,
    private val nativeAdLoadManager: NativeAdLoadManager,
    private val singleAdBinderCreator: MediatedSingleAdBinderCreator,
) {
    fun createBinders(context: Context) {
        singleAdBinderCreator.createBinder(context, nativeAdLoadManager)
    }
}
