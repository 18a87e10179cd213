/*
 * Recomputes isLoading so it is true whenever any of the four in-progress flags is set.
 */
package app.feed

import feed3.FeedViewState

fun FeedViewState.withLoadingFlag(): FeedViewState = copy(
    isLoading = this.isLoadingItems || this.isDeletingItem || this.isSavingVideo || this.isSavingImage
)
