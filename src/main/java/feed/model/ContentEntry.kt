package feed.model

/** A feed content entry as the feed's mappers see it: the key that identifies it. */
interface ContentEntry {
    val key: String
}
