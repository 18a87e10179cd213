/*
 * Rebuilds the collections list state from the model as a state-to-state function. Each collection
 * becomes a CollectionItem whose status is dropped to null while the public-collections flag is
 * off, and at most one placeholder row is appended after the items.
 */
package app.collections

import flagvalues.ValueType
import collection.model.CollectionItem
import collection.model.EmptyItem
import collection.model.ErrorItem
import collection.model.LoadingItem

internal class CollectionsStateUpdater(
    private val model: CollectionsModel,
    private val isInitial: Boolean,
    private val hasError: Boolean
) : (CollectionsViewState) -> CollectionsViewState {
    override fun invoke(state: CollectionsViewState) = state.copy(
        items = model.collections.map { collection ->
            CollectionItem(
                collection.collectionId,
                collection.displayName,
                collection.coverUrls ?: emptyList(),
                collection.isModifiable,
                collection.isDefaultCollection,
                collection.status.takeIf {
                    model.publicCollectionsAvailableFeatureFlag.isEnabled(ValueType.CURRENT_VALUE)
                },
            )
        }.let { collections ->
            buildList(collections.size + 1) {
                addAll(collections)
                // Trailing placeholder: loading, error or empty state.
                (
                    when {
                        // The initial load takes priority over errors: with items already present
                        // it adds nothing even if hasError is set, and with none it shows
                        // LoadingItem.
                        isInitial -> if (collections.isEmpty()) LoadingItem else null
                        hasError -> ErrorItem
                        collections.isEmpty() -> EmptyItem
                        else -> null
                    }
                    )
                    ?.let(::add)
            }
        },
        isRefreshing = isInitial,
    )
}
