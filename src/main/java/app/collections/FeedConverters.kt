package app.collections

/**
 * State after sign-out: the model forgets its collections and the list shows the empty row.
 */
internal class FeedConverters(
    private val model: CollectionsModel,
) : (CollectionsViewState) -> CollectionsViewState {
    override fun invoke(state: CollectionsViewState): CollectionsViewState {
        model.collections = emptyList()
        return CollectionsStateUpdater(model, isInitial = false, hasError = false)(state)
    }
}
