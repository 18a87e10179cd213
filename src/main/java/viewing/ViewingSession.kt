package viewing

/** A viewing session: when it started (epoch seconds) and the items seen in it so far. */
class ViewingSession(val startTimeSeconds: Long = System.currentTimeMillis() / 1000) {
    val seenItems: MutableSet<Any> = LinkedHashSet()
}
