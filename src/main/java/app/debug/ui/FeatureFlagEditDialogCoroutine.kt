package app.debug.ui

import com.yandex.rhythm.core.Text
import com.yandex.rhythm.dialog.core.TextInputFragmentConfig
import com.yandex.rhythm.dialog.core.model.TextInputConstraint
import features.FeatureValueKind
import kotlinx.coroutines.launch

internal suspend fun DebugPanelFeaturesModel.featureFlagEditDialogCoroutine(key: String) {
    val feature = requireFeature(key)
    // An existing debug override prefills the dialog; otherwise the flag's base value does.
    val suggestedValue = synchronized(debugValues) { debugValues[key]?.debugValue }
        ?: feature.debugValue(FeatureValueKind.BASE_VALUE)
    val dialogConfig = TextInputFragmentConfig(
        eventData = eventData,
        title = Text.Localized("Feature flag value", null),
        placeholder = Text.Localized("Feature flag value", null),
        constraints = listOf(TextInputConstraint.NotEmpty(0)),
        text = suggestedValue,
    )
    val result = navigator.showTextInput(dialogConfig)
    val input = result?.text
    // A dismissed dialog gives null and leaves the overrides untouched.
    if (input == null) return
    // Blank or unchanged text is dropped without storing anything or showing an error.
    val actualInput = input.takeIf { it.isNotBlank() && it != suggestedValue }
    if (actualInput == null) return

    // A failed parse yields null, as does a successful one of a non-boolean flag.
    val parsedValue = feature.parse(actualInput).getOrNull() as Boolean?
    if (parsedValue != null) {
        synchronized(debugValues) {
            // The raw text is kept alongside the parsed boolean.
            debugValues[key] = DebugPanelFeaturesModel.FeatureFlagData(actualInput, parsedValue)
        }
        updateState {
            it.onUpdate()
        }
    } else {
        scope.launch { toastProvider.showToast("Wrong feature flag value") }
    }
}
