package app.feed.observers

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Ids of the posts whose images were loaded again at a larger size, so their feed items are
 * rebuilt.
 */
class ImageUpscaleObserver {
    val state: MutableSharedFlow<List<String>> = MutableSharedFlow()
}
