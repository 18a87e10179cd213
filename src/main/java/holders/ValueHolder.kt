package holders

import javax.inject.Provider

/**
 * Provider of one instance handed to the dependency graph from outside (a Context, Bundle,
 * listener, ...): [get] always returns [value].
 */
class ValueHolder<T>(@JvmField val value: T) : Provider<T> {
    override fun get(): T = value

    companion object {
        /** Holder of null, for an optional instance that is absent. */
        @JvmField
        val empty: ValueHolder<Any?> = ValueHolder(null)

        @JvmStatic
        fun <T : Any> of(value: T): ValueHolder<T> = ValueHolder(value)

        @JvmStatic
        fun <T> ofNullable(value: T?): ValueHolder<T?> = ValueHolder(value)
    }
}
