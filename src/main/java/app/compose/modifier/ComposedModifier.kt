package app.compose.modifier

import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.InspectorValueInfo as InspectorInfoHolder
import androidx.compose.runtime.Composer

/**
 * Element whose actual modifier is produced by [composeFunction] when it is materialized.
 */
class ComposedModifier constructor(
    inspectorInfo: InspectorInfo.() -> Unit,
    val composeFunction: Modifier.(Composer, Int) -> Modifier
) : InspectorInfoHolder(inspectorInfo), Modifier.Element {

}
