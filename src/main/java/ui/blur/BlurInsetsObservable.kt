/*
 * Holds the latest blur insets and pushes every update to its listeners in the order they were
 * added.
 */
package ui.blur

open class BlurInsetsObservable : BlurInsetsProvider {
    private val observers = LinkedHashSet<BlurInsetsProvider.BlurInsetsListener>()
    private var insets = BlurInsetsProvider.BlurInsets(0, 0, 0, 0)

    override fun getInsets(): BlurInsetsProvider.BlurInsets = insets

    final override fun removeListener(listener: BlurInsetsProvider.BlurInsetsListener) {
        observers.remove(listener)
    }

    final override fun addListener(listener: BlurInsetsProvider.BlurInsetsListener) {
        observers.add(listener)
        // A new listener is called back at once with getInsets(), which subclasses may override.
        listener.onInsetsChanged(getInsets())
    }

    fun updateInsets(blurInsets: BlurInsetsProvider.BlurInsets) {
        insets = blurInsets

        for (observer in observers) {
            observer.onInsetsChanged(blurInsets)
        }
    }
}
