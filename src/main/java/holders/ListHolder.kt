package holders

/**
 * Holds a list that its owner fills and empties, e.g. the cancellers of an interaction's requests.
 */
class ListHolder(initialCapacity: Int) {
    @JvmField
    val items: List<Any?> = ArrayList(initialCapacity)

    /** Something that hands out a list of items on request. */
    interface Source {
        fun items(): List<*>
    }
}
