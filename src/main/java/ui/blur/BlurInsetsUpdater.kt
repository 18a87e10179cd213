/*
 * Ignores the passed insets, recomputes the owner's merged insets from both sources and
 * republishes them.
 */
package ui.blur

internal class BlurInsetsUpdater(
    private val owner: BlurLayoutController.CombinedInsetsObservable
) : BlurInsetsProvider.BlurInsetsListener {
    override fun onInsetsChanged(insets: BlurInsetsProvider.BlurInsets) {
        owner.insets2 = owner.computeInsets()
        owner.updateInsets(owner.insets2)
    }
}
