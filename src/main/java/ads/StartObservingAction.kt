package ads

import kotlinx.coroutines.launch

object StartObservingAction {
    // Every emission of the account flow resets the ads loader
    suspend fun startObserving(controller: AdsLoaderResetController) {
        controller.accountManager.currentAccount.collect {
            with(controller.adsLoader) {
                // Each reset is launched in the loader's scope, so the collector never waits on
                // the mutex.
                scope.launch { resetAdsLoader(adsLoader = this@with) }
            }
        }
    }
}
