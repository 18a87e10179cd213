package component

/**
 * An application-wide initializer, told once that the application component has been built.
 */
interface ComponentCreatedListener {
    fun onComponentCreated()
}
