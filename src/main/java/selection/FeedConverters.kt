package selection

/** The source of the items that a [SelectionController] offers for selection. */
interface FeedConverters
