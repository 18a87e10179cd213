package app.ui.controls

// Shared one-argument callback: kind 0 forwards a Boolean, any other kind a String.
class ForwardingCallback(
    private val kind: Int,
    private val callback: (Nothing) -> Unit,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // Kind 0 expects Boolean values; passing another type throws ClassCastException.
        val target = callback as (Any?) -> Unit
        when (kind) {
            0 -> target(value as Boolean)
            else -> target(value as String)
        }
    }
}
