package collections

/** One shared empty list for callers that have nothing to hand on. */
object EmptyLists {
    @JvmField
    val EMPTY: List<Nothing> = emptyList()
}
