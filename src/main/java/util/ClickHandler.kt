package util

interface ClickHandler {

    /** An action run on each listener of a listener set. */
    fun interface ProviderListener {
        fun invoke(listener: Any)
    }
}
