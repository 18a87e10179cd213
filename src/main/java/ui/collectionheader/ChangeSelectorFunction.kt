package ui.collectionheader

import feed3.FeedViewState
import header.CollectionHeader

// Kind 0 selects the author name of a header; any other kind returns an unchanged copy of a feed state.
internal class ChangeSelectorFunction(kind: Int) : Function1<Any?, Any?> {
    /**
     * Chooses the branch used on every invoke; any value other than 0 expects a FeedViewState.
     */
    private var kind: Int = kind
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Throws ClassCastException if the input is not an OtherCollection header.
                return (p1 as CollectionHeader.OtherCollection).authorName
            }
            else -> {
                return (p1 as FeedViewState).copy()
            }
        }
    }
}
