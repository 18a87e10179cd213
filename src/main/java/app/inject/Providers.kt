package app.inject

import javax.inject.Provider

/**
 * Wrappers for the hand-written providers of the attachments screens: [memoize] and [provider]
 * ask the wrapped provider once and hand out that instance afterwards; [lazy] does the same on
 * first use of the value.
 */
object Providers {

    @JvmStatic
    fun <T> memoize(delegate: Provider<T>): Provider<T> {
        if (delegate is MemoizingProvider<*>) return delegate
        return MemoizingProvider(delegate)
    }

    @JvmStatic
    fun <T> provider(delegate: Provider<T>): Provider<T> = memoize(delegate)

    @JvmStatic
    fun <T> lazy(delegate: Provider<T>): Lazy<T> = kotlin.lazy { delegate.get() }

    private class MemoizingProvider<T>(delegate: Provider<T>) : Provider<T> {
        private var delegate: Provider<T>? = delegate
        @Volatile
        private var instance: Any? = UNSET

        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            var result = instance
            if (result === UNSET) {
                synchronized(this) {
                    result = instance
                    if (result === UNSET) {
                        result = delegate!!.get()
                        instance = result
                        // The wrapped provider is dropped once its instance is kept.
                        delegate = null
                    }
                }
            }
            return result as T
        }
    }

    private val UNSET = Any()
}
