/*
 * Holds the editable state of the feature-flag debug screen: local overrides keyed by flag key,
 * plus the current search text. Saved overrides are loaded from debugStorage when the model
 * starts. Each PanelAction.FeatureAction either edits the overrides or the query and rebuilds the
 * view state through UpdateStateFunction with kind 0, or it launches a coroutine on scope for
 * dialogs and menus. Applying writes the overrides as JSON into the storage's prefs and then
 * restarts the app through appRestarter.
 */
package app.debug.ui

import app.mvi.BaseMviModel
import app.navigation2.NavigationController
import app.ui2.AppRestarter
import com.yandex.rhythm.core.Text
import com.yandex.rhythm.core.ToastProvider
import com.yandex.rhythm.dialog.core.model.ButtonAction
import com.yandex.rhythm.metrica.EventDataImpl
import debugpanel.DebugPanelViewState
import debugpanel.PanelAction
import debug.FeaturesDebugStorage as DebugStorage
import feed.state.ModelViewEventsSource
import feed.state.ModelViewStateSource
import feed.state.ScreenEvent
import featureflag.FeatureFlag
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import utils.writeJson

class DebugPanelFeaturesModel(
    featuresDebugStorage: DebugStorage,
    appRestarter: AppRestarter,
    featureFlags: Provider<List<FeatureFlag<*>>>,
    toastProvider: ToastProvider,
    eventData: EventDataImpl,
    scope: CoroutineScope,
    viewState: ModelViewStateSource<DebugPanelViewState.FeaturesViewState>,
    navigator: NavigationController,
    modelViewEvents: ModelViewEventsSource<ScreenEvent>,
) : BaseMviModel<DebugPanelViewState.FeaturesViewState, PanelAction.FeatureAction, ScreenEvent>(
    viewState,
    scope,
    modelViewEvents,
), NavigationController by navigator {

    val debugStorage: DebugStorage = featuresDebugStorage

    val appRestarter: AppRestarter = appRestarter

    val featureFlags: Provider<List<FeatureFlag<*>>> = featureFlags

    val toastProvider: ToastProvider = toastProvider

    val eventData: EventDataImpl = eventData

    /**
     * Maps a flag key to its override; a key missing from the map shows the flag as Remote. Every
     * shown read or write happens inside synchronized(debugValues), because both handleAction and
     * coroutines launched on scope use it.
     */
    val debugValues: HashMap<String, FeatureFlagData> = HashMap()

    /**
     * It is written by the SearchInputChange action and read inside UpdateStateFunction; a blank
     * value lists every flag.
     */
    @Volatile
    var searchQuery: String = ""

    init {
        // The overrides saved by an earlier apply are read back before the list is first shown.
        scope.launch {
            val saved = debugStorage.getFlagValues()
            synchronized(debugValues) {
                // A saved key with no matching flag in featureFlags is skipped, so it is left out
                // of the map and out of the next apply. When stringAsValue yields no value, the
                // flag shows as disabled but keeps its saved text.
                for ((key, value) in saved) {
                    val feature = findFeature(key)
                    if (feature != null) {
                        val debugValue = value.toString()
                        debugValues[key] = FeatureFlagData(debugValue, feature.stringAsValue(debugValue).getOrDefault(false))
                    }
                }
            }
            // Passing null keeps the current isApplyButtonVisible, so loading saved values alone
            // does not show the button.
            updateState(UpdateStateFunction(this@DebugPanelFeaturesModel, null, 0) as DebugPanelViewState.FeaturesViewState.() -> DebugPanelViewState.FeaturesViewState)
        }
    }

    class FeatureFlagData(
        val debugValue: String,
        val isEnabled: Boolean
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FeatureFlagData) return false

            if (debugValue != other.debugValue) return false
            if (isEnabled != other.isEnabled) return false

            return true
        }

        override fun hashCode(): Int {
            var result = debugValue.hashCode()
            result = 31 * result + isEnabled.hashCode()
            return result
        }

        override fun toString(): String {
            return "FeatureFlagData(debugValue=$debugValue, isEnabled=$isEnabled)"
        }
    }

    /**
     * Calls featureFlags.get() on every lookup and returns the first flag whose key matches, or
     * null if none does.
     */
    fun findFeature(key: String): FeatureFlag<*>? {
        val list = featureFlags.get()
        for (element in list) {
            if (element.key == key) {
                return element
            }
        }
        return null
    }

    fun requireFeature(key: String): FeatureFlag<*> {
        val feature = findFeature(key)
        if (feature != null) {
            return feature
        }
        // A toggle for a key with no matching flag fails here with IllegalStateException, before
        // debugValues is touched.
        throw IllegalStateException("Feature flag '$key' not found")
    }

    public override fun handleAction(action: PanelAction.FeatureAction) {
        when (action) {
            is PanelAction.FeatureAction.FeatureFlagEnableChange -> {
                val name = action.name
                val isEnabled = action.isEnabled
                val feature = requireFeature(key = name)
                synchronized(debugValues) {
                    // The override text comes from feature.valueAsString(isEnabled), so a toggle
                    // replaces any earlier text for that key. Passing true to UpdateStateFunction
                    // then shows the apply button.
                    this.debugValues[name] = FeatureFlagData(
                        debugValue = feature.valueAsString(isEnabled),
                        isEnabled = isEnabled,
                    )
                }
                updateState(UpdateStateFunction(this, true, 0) as DebugPanelViewState.FeaturesViewState.() -> DebugPanelViewState.FeaturesViewState)
            }
            is PanelAction.FeatureAction.FeatureFlagClick -> {
                val key = action.name
                // Dialog and menu work runs in coroutines launched on scope, so handleAction
                // returns at once.
                scope.launch { featureFlagEditDialogCoroutine(key) }
            }
            is PanelAction.FeatureAction.SearchInputChange -> {
                searchQuery = action.input
                updateState(UpdateStateFunction(this, null, 0) as DebugPanelViewState.FeaturesViewState.() -> DebugPanelViewState.FeaturesViewState)
            }
            is PanelAction.FeatureAction.MenuButtonClick -> {
                val featureKey = action.name
                scope.launch { featureFlagMenuCoroutine(featureKey) }
            }
            PanelAction.FeatureAction.ApplyButtonClick -> {
                scope.launch {
                    val model = this@DebugPanelFeaturesModel
                    // Every override, including those loaded at start, is turned into key →
                    // debugValue and written under "feature_flags" while the lock is held.
                    // restart() runs only after writeJson returns and the lock is released.
                    synchronized(model.debugValues) {
                        val storage = model.debugStorage
                        val map = model.debugValues.mapValues { it.value.debugValue }
                        writeJson(storage.prefs, "feature_flags", map, true)
                    }
                    model.appRestarter.restart()
                }
            }
        }
    }

    companion object {
        @JvmField
        val CLEAR_ACTION = ButtonAction("feature_flag_clear", android.R.drawable.ic_menu_revert,
                Text.Localized("Clear", null), 2131231129)

        @JvmField
        val REMEMBER_ACTION = ButtonAction("feature_flag_remember", android.R.drawable.ic_menu_upload,
                Text.Localized("Remember", null), 2131231129)
    }

}
