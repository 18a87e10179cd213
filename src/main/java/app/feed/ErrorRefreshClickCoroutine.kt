/*
 * Asks the loader for a page sized by the limits provider, with forceRefresh set to true.
 */
package app.feed

internal suspend fun RegularFeedLoadersHandler.refreshAfterError() {
    loader.loadPage(limitsProvider.getLimit(), forceRefresh = true)
}
