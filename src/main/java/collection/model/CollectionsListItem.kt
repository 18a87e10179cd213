package collection.model

import app.recyclerview.DisplayableItem

/**
 * One row of the collections list: a collection card or one of the placeholder rows.
 */
sealed interface CollectionsListItem : DisplayableItem

/**
 * Shown while the first page of collections is loading and nothing is listed yet: the shimmering
 * placeholder card, which the list's delegate (rc.ShimmerItemDelegate) names [ShimmerItem].
 */
data object LoadingItem : CollectionsListItem

/** Shown after a failed load; it offers a refresh. */
data object ErrorItem : CollectionsListItem

/** Shown when the user has no collection with posts. */
data object EmptyItem : CollectionsListItem

/** Header row of the list. */
data object HeaderItem : CollectionsListItem

/** The loading row under the name its delegate gives it. */
typealias ShimmerItem = LoadingItem
