package app.business

/**
 * Told about clicks on a business; [binder] binds the clicked business, known by its id, to what
 * the listener shows.
 */
interface BusinessListener {
    val binder: Binder

    fun interface Binder {
        fun bind(businessId: String)
    }
}
