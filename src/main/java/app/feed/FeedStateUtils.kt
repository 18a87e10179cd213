package app.feed

import feed3.FeedViewState

fun FeedViewState.withLoadingFlag(): FeedViewState = copy(
    showProgress = this.isLoadingItems || this.isDeletingItem || this.isSavingVideo || this.isSavingImage
)
