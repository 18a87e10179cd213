/*
 * Only clears the loader's isLoading flag under its lock.
 */
package ads

suspend fun tryGetAd(adsLoader: AdsLoader) {
    adsLoader.withLock { adsLoader.state = copy(isLoading = false) }
}
