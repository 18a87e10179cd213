package app.recyclerview

/** An item that a [RecyclerViewAdapterWithDelegates] list shows; a delegate picks it by its type. */
interface DisplayableItem
