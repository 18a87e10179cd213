/*
 * One function object whose behaviour depends on kind, and the input is cast to match. Kind 0
 * fills a LazyListScope with one row per FeatureSetting. Kind 1 wraps a Boolean into a settings
 * ToggleChanged action and passes it to block. Any other kind applies block as a reducer on the
 * features part of a DebugPanelViewState.
 */
package debug.panel.settings

import androidx.compose.foundation.lazy.LazyListScope
import debugpanel.DebugPanelAction
import debugpanel.DebugPanelViewState

class DispatchLambda(
    private val kind: Int,
    private val block: Function1<Any?, Any?>,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Fills the settings list with one row per feature setting.
            0 -> {
                val lazyColumn = p1 as LazyListScope
                val entries = FeatureSetting.entries
                val content = TabItemsContent(entries, block)
                // Keys are null, so rows are keyed by position. The content type comes from
                // TabActionLambda mode 0 around NullLambda, so every row's type is null.
                lazyColumn.items(entries.size, null, TabActionLambda(NullLambda.instance, 0, entries)) { index ->
                    content.SettingsTabItem(index)
                }
                Unit
            }
            1 -> {
                val enabled = p1 as Boolean
                block(DebugPanelAction.Settings.ToggleChanged(enabled))
                Unit
            }
            else -> {
                // block must return a FeaturesViewState, or the cast throws ClassCastException.
                val state = p1 as DebugPanelViewState
                val featuresViewState = state.featuresViewState
                return state.copy(
                    featuresViewState = block(featuresViewState) as DebugPanelViewState.FeaturesViewState,
                )
            }
        }
    }
}
