@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PROPERTY_TYPE") // the handle types are internal to Compose
package selection

import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.foundation.text.selection.SelectionHandleInfoKey
import androidx.compose.ui.geometry.Offset

/** Where a text selection handle stands, which handle it is and how it is anchored: Compose's own. */
internal typealias HandleInfo = SelectionHandleInfo

internal typealias HandleAnchor = SelectionHandleAnchor

/** The semantics keys of text selection. */
internal object SelectionKeys {
    val handleInfoKey = SelectionHandleInfoKey
}

/** Gives the current position of a selection handle. */
interface HandlePositionSource {
    fun currentPosition(): Offset
}
