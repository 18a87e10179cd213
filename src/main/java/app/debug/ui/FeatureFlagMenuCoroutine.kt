/*
 * Shows an options menu for one feature flag with a single action: clear if debugValues already
 * holds the key, otherwise remember. Clearing removes the override. Remembering stores the flag's
 * current string value with its base-value enabled state. After any non-null action id, the
 * features view state is updated.
 */
package app.debug.ui

import com.yandex.rhythm.core.Text
import com.yandex.rhythm.dialog.core.ButtonActionsFragmentConfig
import com.yandex.rhythm.dialog.core.ButtonActionsResult
import debugpanel.DebugPanelViewState
import flagvalues.ValueType as FeatureValueKind

internal suspend fun DebugPanelFeaturesModel.featureFlagMenuCoroutine(key: String) {
    val menuClearAction = synchronized(debugValues) {
        if (debugValues.containsKey(key)) {
            DebugPanelFeaturesModel.CLEAR_ACTION
        } else {
            DebugPanelFeaturesModel.REMEMBER_ACTION
        }
    }
    val dialogConfig = ButtonActionsFragmentConfig(
        title = Text.Localized("Options", null),
        actions = listOf(menuClearAction),
        eventData = eventData,
    )
    val result: ButtonActionsResult? = navigateForResult(dialogConfig)
    // A missing result or action id returns before updateState; any other id still reaches it.
    val chosenAction = result?.actionId ?: return
    when (chosenAction) {
        DebugPanelFeaturesModel.CLEAR_ACTION.actionId -> {
            synchronized(debugValues) {
                debugValues.remove(key)
            }
        }
        DebugPanelFeaturesModel.REMEMBER_ACTION.actionId -> {
            synchronized(debugValues) {
                val feature = requireFeature(key)
                val debugFlagValue = feature.valueAsString(null)
                val debugBooleanValue = feature.isEnabled(FeatureValueKind.BASE_VALUE)

                debugValues[key] = DebugPanelFeaturesModel.FeatureFlagData(debugFlagValue, debugBooleanValue)
            }
        }
    }
    updateState(UpdateStateFunction(this, true, 0) as DebugPanelViewState.FeaturesViewState.() -> DebugPanelViewState.FeaturesViewState)
}
