@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE") // the handle is internal to Compose
package textfield

/** Which text handle is meant (the cursor, a selection's start or end): Compose's own. */
internal typealias HandleType = androidx.compose.foundation.text.Handle

/** Told each new offset, as its packed value. */
interface OffsetListener {
    fun onOffset(packedValue: Long)
}
