package gesture

/**
 * Receives the gestures of one slider item: a long press begins ([onStart]) and ends ([onStop]),
 * a tap asks for the post's navigation button ([showNavigationButton]), a double tap is an item
 * click ([onItemClick]).
 */
interface CombinedClickListener {
    fun onStart()

    fun onStop()

    fun showNavigationButton()

    fun onItemClick()
}
