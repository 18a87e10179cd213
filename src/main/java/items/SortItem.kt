package items

/**
 * A sort option handed to a [sort.Sorter].
 */
interface SortItem
