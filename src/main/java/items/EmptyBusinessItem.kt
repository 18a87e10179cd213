package items

/** Shown in the list of the user's own blogs when there is none; it offers to create one. */
data object EmptyBusinessItem : ListItem
