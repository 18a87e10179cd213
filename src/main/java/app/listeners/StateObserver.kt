package app.listeners

/** Observes an [app.state.ObservableState]; its owner tells it of each change. */
interface StateObserver {
    fun onStateChanged()
}
