/*
 * Runs the edit dialog for one feature flag. It starts from the stored override text, or else the
 * flag's own string value, and waits for the user's input. A parsed value is stored in debugValues
 * with its text; when parsing yields null, a toast is shown instead.
 */
package app.debug.ui

import com.yandex.rhythm.core.Text
import com.yandex.rhythm.dialog.core.TextInputFragmentConfig
import com.yandex.rhythm.dialog.core.TextInputResult
import com.yandex.rhythm.dialog.core.model.TextInputConstraint
import debugpanel.DebugPanelViewState
import kotlinx.coroutines.launch

internal suspend fun DebugPanelFeaturesModel.featureFlagEditDialogCoroutine(key: String) {
    val feature = requireFeature(key)
    // debugValues is only read or written while holding its own lock, here and in the menu
    // coroutine.
    val suggestedValue = synchronized(debugValues) { debugValues[key]?.debugValue }
        ?: feature.valueAsString(null)
    val dialogConfig = TextInputFragmentConfig(
        eventData = eventData,
        hint = null,
        label = Text.Localized("Feature flag value", null),
        placeholder = Text.Localized("Feature flag value", null),
        prefix = null,
        constraints = listOf(TextInputConstraint.NotEmpty()),
        text = suggestedValue,
        isMultiline = false,
    )
    val result: TextInputResult? = navigateForResult(dialogConfig)
    val input = result?.text
    if (input == null) return
    // Blank text or text equal to the suggestion ends the dialog with no change, so confirming the
    // prefilled value stores nothing.
    val actualInput = input.takeIf { it.isNotBlank() && it != suggestedValue }
    if (actualInput == null) return

    // A failed parse yields null, as does a successful one of a non-boolean flag.
    val parsedValue = feature.stringAsValue(actualInput).getOrNull()
    if (parsedValue != null) {
        synchronized(debugValues) {
            debugValues[key] = DebugPanelFeaturesModel.FeatureFlagData(actualInput, parsedValue)
        }
        updateState(UpdateStateFunction(this, true, 0) as DebugPanelViewState.FeaturesViewState.() -> DebugPanelViewState.FeaturesViewState)
    } else {
        scope.launch { toastProvider.showToast("Wrong feature flag value") }
    }
}
