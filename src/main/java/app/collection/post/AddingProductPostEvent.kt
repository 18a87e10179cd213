package app.collection.post

import feed.state.ScreenEvent

/**
 * One-off events of the adding-product-post screen.
 */
sealed interface AddingProductPostEvent : ScreenEvent {
    /** The product post was saved to the collection; the screen closes right after. */
    data object Saved : AddingProductPostEvent
}
