package app.ui2

/**
 * Values made on first use.
 */
object ExceptionMessages {
    fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(initializer)
}
