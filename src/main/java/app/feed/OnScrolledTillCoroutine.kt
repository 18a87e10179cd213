/*
 * Requests a page sized by the limits provider without forcing a refresh; handleScrolledTill
 * launches it.
 */
package app.feed

internal suspend fun RegularFeedLoadersHandler.loadNextPage() {
    loader.loadPage(limitsProvider.getLimit(), forceRefresh = false)
}
