package app.ui.content

/** Content type for list items: every item has the same (null) type. */
object NullItemProvider : (Any?) -> Any? {
    /**
     * Ignores its argument, so all items fall into one content type.
     */
    override fun invoke(item: Any?): Any? = null
}
