package snapshot

/** A state whose current value is read on each access: Compose's own. */
typealias ValueState = androidx.compose.runtime.State<*>
