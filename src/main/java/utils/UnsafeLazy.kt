package utils

/**
 * A lazy value for main-thread use only: no synchronization, so it must not be read from several
 * threads at once.
 */
fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
