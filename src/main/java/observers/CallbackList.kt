package observers

/**
 * The listeners registered on an object, kept in the order they were added and each at most once.
 */
class CallbackList<T> {
    val listeners: MutableSet<T> = LinkedHashSet()
}
