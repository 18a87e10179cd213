/*
 * Handles the ads actions of the debug panel's configs screen, with navigation delegated to the
 * given controller. A button click opens the ads SDK's debug panel. A base URL change first
 * updates the screen state. If the URL is not blank, it is then stored as JSON in the debug
 * preferences under a fixed key.
 */
package app.settings.host

import androidx.core.content.edit
import app.mvi.BaseMviModel
import feed.state.ModelViewEventsSource
import feed.state.ScreenEvent
import app.navigation2.NavigationController
import com.squareup.moshi.Moshi
import com.yandex.mobile.ads.common.MobileAds
import com.yandex.rhythm.RhythmApplication
import com.yandex.rhythm.core.startup.BaseConfigDto
import debugpanel.DebugPanelViewState
import debugpanel.PanelAction
import kotlinx.coroutines.CoroutineScope
import preferences.DebugPreferences
import debugpanel.KeyboardUtils

/**
 * Key for the JSON of the BaseConfigDto override written in handleAction.
 */
private const val BASE_CONFIG_OVERRIDE_KEY = "base_config_override"

class DebugPanelConfigsViewModel(
    private val application: RhythmApplication,
    private val debugPanel: KeyboardUtils,
    private val debugPreferences: DebugPreferences,
    private val moshi: Moshi,
    viewState: DebugPanelConfigsMviModelViewState,
    scope: CoroutineScope,
    navigator: NavigationController,
    modelViewEvents: ModelViewEventsSource<ScreenEvent>,
) : BaseMviModel<DebugPanelViewState.ConfigsViewState, PanelAction.AdsAction, ScreenEvent>(viewState, scope, modelViewEvents),
    NavigationController by navigator {

    override fun handleAction(action: PanelAction.AdsAction) {
        when (action) {
            is PanelAction.AdsAction.AdsPanelButtonClick -> MobileAds.showDebugPanel(application.applicationContext)
            is PanelAction.AdsAction.BaseUrlChange -> {
                // The state is updated even for blank input, so the field always shows what was
                // typed.
                updateState {
                    copy(baseUrl = action.baseUrl)
                }
                // Blank or whitespace-only input gives null, so nothing is written and any earlier
                // override stays. For example, "  " keeps the old value, while "abc" is stored as
                // BaseConfigDto("abc").
                val config = action.baseUrl.takeUnless { it.isBlank() }?.let(::BaseConfigDto)
                if (config != null) {
                    val json = moshi.adapter(BaseConfigDto::class.java).toJson(config)
                    debugPreferences.preferences
                        .edit { putString(BASE_CONFIG_OVERRIDE_KEY, json) }
                }
            }
        }
    }
}
