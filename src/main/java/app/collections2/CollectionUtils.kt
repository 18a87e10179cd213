package app.collections2

object CollectionUtils {
    /** The list's first element, or null when it is empty. */
    @JvmStatic
    fun <T> firstOrNull(list: List<T>): T? = if (list.isEmpty()) null else list[0]

    /** The list's first element; NoSuchElementException when it is empty. */
    @JvmStatic
    fun <T> first(list: List<T>): T = list.first()
}
