package delegate

import kotlin.reflect.KProperty

/**
 * A property slot that is read under a lock. It is made with no initializer, so it holds null
 * until its owner fills it.
 */
class SynchronizedDelegateLazy<T> {
    private var value: T? = null

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = value as T
}
