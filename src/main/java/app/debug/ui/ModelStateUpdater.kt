package app.debug.ui

import debugpanel.DebugPanelViewState
import debugpanel.PanelAction
import debugpanel.TraceStore

/**
 * Kind 0 applies [block] to the features part of a [DebugPanelViewState];
 * any other kind forwards a clicked item to [block] as an item-click action.
 */
internal class ModelStateUpdater(
    private val kind: Int,
    private val block: (Any?) -> Any?
) : (Any?) -> Any? {

    /**
     * The kind is fixed per instance, so an instance always takes the same branch.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // Any other value type throws ClassCastException.
                val model = value as DebugPanelViewState
                return model.copy(
                    featuresViewState = block(model.featuresViewState) as DebugPanelViewState.FeaturesViewState
                )
            }
            else -> {
                val clickedItem = value as TraceStore.Trace
                block(PanelAction.BottomSheetAction.ItemClick(clickedItem))
                // The block's result is dropped; this branch always returns Unit.
                return Unit
            }
        }
    }
}
