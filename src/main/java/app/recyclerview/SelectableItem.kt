/*
 * A label paired with its checked state, compared by value.
 */
package app.recyclerview

data class SelectableItem(
    val text: String,
    val checked: Boolean
)
