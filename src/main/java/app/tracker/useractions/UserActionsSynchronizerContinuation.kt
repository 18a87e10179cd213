/*
 * Feeds every business auth state change into UserActionsSynchronizerCollector while collection
 * runs.
 */
package app.tracker.useractions

private suspend fun UserActionsSynchronizer.observeAccount() {
    accountManager.businessState.collect(UserActionsSynchronizerCollector(this))
}
