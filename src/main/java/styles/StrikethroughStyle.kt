package styles

/** The style of a line drawn through text. */
class StrikethroughStyle
