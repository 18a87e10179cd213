package selection

/** One filter of the items that a [SelectionController] offers. */
interface SelectionFilter
