package model

/**
 * Two sources whose products are collected side by side (see
 * com.yandex.passport.internal.impl.ResultPairDispatcher).
 */
class SourceEntry(val primary: Source, val secondary: Source) {

    /** Creates one product each time it is asked. */
    fun interface Source {
        fun create(): Any?
    }
}
