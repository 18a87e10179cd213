package app.post

import ads.AdsLoader
import app.business.ui.SelfPageActionLambda
import com.yandex.mobile.ads.nativeads.NativeAd

/**
 * Takes the next ad of the loader's pool for the feed slot at [position]; the pool is refilled
 * after every take. Null when the pool is empty.
 */
suspend fun AdsLoader.loadNativeAd(position: Int): NativeAd? =
    withLock { SelfPageActionLambda(1, this@loadNativeAd).invoke(this) as NativeAd? }
