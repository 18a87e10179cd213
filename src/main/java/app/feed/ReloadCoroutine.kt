/*
 * Calls the loader's refresh, exactly as refreshOnPull does.
 */
package app.feed

internal suspend fun RegularFeedLoadersHandler.reloadFeed() {
    loader.refresh()
}
