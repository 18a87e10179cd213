/*
 * Provider that runs init once, on the first get, and returns the cached value afterwards.
 */
package ui.lazy

import javax.inject.Provider

internal class LazyProvider<T>(init: () -> T) : Provider<T> {

    private val lazyValue = lazy(init)

    override fun get(): T {
        return lazyValue.value
    }
}
