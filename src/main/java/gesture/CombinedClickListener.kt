package gesture

/**
 * Receives the gestures of one slider item (see [combinedClickable]): a long press begins
 * ([onStop], which reports it) and ends ([onStart], which cancels it), a tap asks for the post's navigation button ([showNavigationButton]), a double tap is an item
 * click ([onItemClick]).
 */
interface CombinedClickListener {
    fun onStart()

    fun onStop()

    fun showNavigationButton()

    fun onItemClick()
}
