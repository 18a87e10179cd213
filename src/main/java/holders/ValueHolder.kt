package holders

import javax.inject.Provider

/** Provider of one instance handed to the dependency graph from outside (e.g. a Context or Bundle). */
class ValueHolder(@JvmField val value: Any?) : Provider<Any?> {
    override fun get(): Any? = value
}
