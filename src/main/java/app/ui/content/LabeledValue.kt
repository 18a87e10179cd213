/*
 * Pairs a label with a value that may be null.
 */
package app.ui.content

class LabeledValue(
    val label: String,
    val value: String?,
)
