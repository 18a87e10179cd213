package bindings

import styles.StrikethroughStyle

/** A binding that shows deleted text; it keeps the strikethrough style bound to it. */
class DeleteBindingLambda {
    var strikethrough: StrikethroughStyle? = null
}
