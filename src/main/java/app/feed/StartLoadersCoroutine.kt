/*
 * Resets the current pager state, if one is set, before starting collectionsLoader.
 */
package app.feed

internal suspend fun RegularFeedLoadersHandler.runStartLoaders() {
    pagerStateSource.value?.reset()
    collectionsLoader.load()
}
