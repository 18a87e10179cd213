/*
 * Calls the loader's refresh, passing no limit or other arguments.
 */
package app.feed

internal suspend fun RegularFeedLoadersHandler.refreshOnPull() {
    loader.refresh()
}
