package subscription

/**
 * State of the subscribe button next to a post's or a business's owner.
 */
enum class ItemAnnotation {
    SUBSCRIBED,
    UNSUBSCRIBED,
    HIDDEN,
}
