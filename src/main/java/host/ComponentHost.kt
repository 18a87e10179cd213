package host

/** Holds a component that is created on first use; [component] is null until then. */
interface ComponentHost {

    val component: Any?

    fun createComponent(): Any?
}
