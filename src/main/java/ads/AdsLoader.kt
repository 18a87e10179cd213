/*
 * Keeps a pool of native ads and a loading flag, and acts as the listener of the bulk ad loader it
 * creates. Both loader callbacks launch coroutines on the main-dispatcher scope and change state
 * only inside withLock, so the mutex serializes those updates. A failed load is logged, passed to
 * the error reporter, and then clears isLoading while leaving pooled ads in place.
 */
package ads

import app.account.AccountManagerImpl
import app.business.ui.SelfPageEffectLambda
import dispatchers.CoroutineDispatcherHolder
import logging.Logger
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeBulkAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeBulkAdLoader
import com.yandex.rhythm.RhythmApplication
import features.AdFeedFlag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class AdsLoader(
    application: RhythmApplication,
    val reporter: AdsErrorReporter,
    val feedAdAvailableFeatureFlag: AdFeedFlag,
    val accountManager: AccountManagerImpl,
    mainDispatcher: CoroutineDispatcherHolder
) : NativeBulkAdLoadListener {

    val scope = CoroutineScope(mainDispatcher)

    /**
     * An immutable snapshot that is replaced by copies; because it is a public var, only writes
     * made through withLock are serialized.
     */
    var state = State()

    val mutex = Mutex()

    /**
     * Registers this as the listener during construction, so callbacks can arrive once any load is
     * requested.
     */
    val loader = NativeBulkAdLoader(application)
        .also { it.setNativeBulkAdLoadListener(this) }

    // Runs the block on the current state while holding the mutex
    suspend fun <T> withLock(block: State.() -> T): T {
        mutex.lock()
        // The finally releases the mutex even if the block throws, otherwise every later withLock
        // call would suspend forever.
        try {
            return state.block()
        } finally {
            mutex.unlock()
        }
    }

    override fun onAdsLoaded(nativeAds: List<NativeAd>) {
        scope.launch {
            // A successful load appends the ads after those still in the pool and clears isLoading.
            withLock { SelfPageEffectLambda(this@AdsLoader, 1, nativeAds).invoke(this) }
        }
    }

    override fun onAdsFailedToLoad(error: AdRequestError) {
        scope.launch {
            if (Logger.isEnabled()) {
                Logger.d(TAG_AD_LOADER, "Failed to load ads, error = ${error.description}")
            }
            reporter.reportAdError(error)
            // Only the flag changes here, so ads already in the pool stay available.
            withLock { state = copy(isLoading = false) }
        }
    }

    data class State(
        val ads: List<NativeAd> = emptyList(),
        val isLoading: Boolean = false
    )

    private companion object {
        private const val TAG_AD_LOADER = "AdsLoader"
    }
}
