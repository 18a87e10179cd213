package items

/** Shown while the first page of a business list loads. */
data object LoadingItem : ListItem

/** Shown when the content is not available (e.g. in this region). */
data object ErrorItem : ListItem

/** Shown when loading failed; offers a retry. */
data object NetworkErrorItem : ListItem

/** Shown when the list has no businesses at all. */
data object EmptyItem : ListItem

/** Shown when businesses exist but none matches the query. */
data object NoResultsItem : ListItem

/** Title above the businesses of a business search. */
data object HeaderItem : ListItem
