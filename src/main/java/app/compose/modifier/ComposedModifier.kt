package app.compose.modifier

import inspection.InspectorInfo
import inspection.InspectorInfoHolder
import runtime.Composer

/**
 * Element whose actual modifier is produced by [composeFunction] when it is materialized.
 */
class ComposedModifier constructor(
    inspectorInfo: InspectorInfo.() -> Unit,
    val composeFunction: Modifier.(Composer, Int) -> Modifier
) : InspectorInfoHolder(inspectorInfo), Modifier.Element {

}
