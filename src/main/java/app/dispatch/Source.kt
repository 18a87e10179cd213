package app.dispatch

/** A source of items; its listener hears of each item it gives out. */
class Source {

    fun interface Listener {
        fun onItem(item: Item)
    }
}
