package selection

/** The listener that a [SelectionController] is given. */
interface ContainerSizeProvider
