/*
 * Empties the ad pool and clears isLoading in two separately locked steps.
 */
package ads

suspend fun resetAdsLoader(adsLoader: AdsLoader) {
    adsLoader.withLock {
        adsLoader.state = copy(ads = emptyList(), isLoading = false)
    }
    adsLoader.withLock {
        adsLoader.state = copy(isLoading = false)
    }
}
