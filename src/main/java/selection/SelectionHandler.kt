package selection

/** Receives the position of the item the user selected. */
fun interface SelectionHandler {
    fun onSelect(position: Int)
}
