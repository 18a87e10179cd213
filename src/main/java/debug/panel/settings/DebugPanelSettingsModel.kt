/*
 * The model turns settings-panel actions into view-state changes and side effects, and also serves
 * as a navigation controller. handleAction dispatches each action in one of three ways: some only
 * rewrite state through updateState, some write to the player debug settings or the theme
 * preferences and then mirror the value into state, and some run log, clipboard or restart work.
 * Two coroutines started in init copy the player's flows into state, so the panel also follows
 * changes made elsewhere. Every NavigationController override forwards its arguments unchanged to
 * the injected navigator.
 */
package debug.panel.settings

import android.os.Bundle
import app.di.OptionalValue
import app.debug.logging.LogsManager
import app.mvi.BaseMviModel
import feed.state.ModelViewEventsSource
import feed.state.ScreenEvent
import app.navigation2.NavigationAction
import app.navigation2.NavigationController
import app.player.PlayerDebugSettings
import app.screen.destination.Destination
import app.theme.ThemePreferences
import app.theme.ThemeSettings
import app.ui2.AppRestarter
import app.ui2.ClipboardHelper
import com.yandex.rhythm.RhythmApplication
import com.yandex.rhythm.core.ToastProvider
import com.yandex.rhythm.navigation.api.NavigationData
import com.yandex.rhythm.navigation.api.NavigationResult
import debugpanel.DebugPanelViewState
import debugpanel.PanelAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class DebugPanelSettingsModel(
    private val appRestarter: AppRestarter,
    private val application: RhythmApplication,
    internal val toastProvider: ToastProvider,
    private val mainDispatcher: CoroutineDispatcher,
    scope: CoroutineScope,
    viewState: DebugPanelSettingsMviModelViewState,
    private val navigator: NavigationController,
    modelViewEvents: ModelViewEventsSource<ScreenEvent>
) : BaseMviModel<DebugPanelViewState.SettingsViewState, PanelAction.SettingsAction, ScreenEvent>(
    viewState,
    scope,
    modelViewEvents
), NavigationController {
    /**
     * Both holders are built once in init, and every use reads their value.
     */
    internal val playerDebugSettings: OptionalValue<PlayerDebugSettings>
    internal val logsManager: OptionalValue<LogsManager>
    
    init {
        // The logs (send / clear) and the player's debug switches are held here.
        this.logsManager = OptionalValue(LogsManager(application))
        this.playerDebugSettings = OptionalValue(PlayerDebugSettings())
        // Keeps the player debug switches in the view state in sync.
        scope.launch {
            // collect suspends for as long as the flow stays active, so each flow gets its own
            // launch. Two collects in one coroutine would leave the second unreached.
            playerDebugSettings.value.copySessionIdAvailable.collect { available ->
                updateState { copy(copySessionIdAvailable = available) }
            }
        }
        scope.launch {
            playerDebugSettings.value.debugInfoEnabled.collect { enabled ->
                updateState { copy(debugInfoEnabled = enabled) }
            }
        }
    }
    
    internal suspend fun logSendError(exception: Throwable): Unit {
        var message: String? = exception.message
        // A null exception message becomes an empty string, so the toast and the log line always
        // receive a non-null text.
        if (message == null) {
            message = ""
        }
        // Called only from the coroutine that SendLogsButtonClick launches, once sendLogs has
        // reported a failure.
        this.toastProvider.showToast(message)
        logging.Logger.d("DebugPanelLogsPage", message)
    }
    
    override fun <ND : NavigationData<NR>, NR : NavigationResult> navigate(navigationData: ND, terminate: Boolean): Unit {
        this.navigator.navigate(navigationData, terminate)
    }
    
    override fun getResults(): Flow<NavigationAction> {
        return this.navigator.getResults()
    }
    
    override fun onResult(resultFlow: Flow<out NavigationResult>): Unit {
        this.navigator.onResult(resultFlow)
    }
    
    override suspend fun <ND : NavigationData<NR>, NR : NavigationResult> navigateForResult(data: ND): NR {
        return this.navigator.navigateForResult(data)
    }
    
    override fun dismiss(): Unit {
        this.navigator.dismiss()
    }
    
    override fun show(tab: Destination, bundle: Bundle?, name: Boolean, screenTab: Boolean): Unit {
        this.navigator.show(tab, bundle, name, screenTab)
    }
    
    override fun <NR : NavigationResult> setResult(result: NR): Unit {
        this.navigator.setResult(result)
    }
    
    override fun clearBackStack(): Unit {
        this.navigator.clearBackStack()
    }
    
    override fun addCallback(event: NavigationAction): Unit {
        this.navigator.addCallback(event)
    }
    
    override fun <NR : NavigationResult> sendResult(result: NR): Unit {
        this.navigator.sendResult(result)
    }
    
    override fun <ND : NavigationData<NR>, NR : NavigationResult> navigateTo(navigationData: ND): Unit {
        this.navigator.navigateTo(navigationData)
    }
    
    /**
     * content may be null. In that case the literal text "null" is copied, so UuidClick with a
     * null uuid puts "null" on the clipboard and shows "uuid copied".
     */
    fun copyText(application: RhythmApplication, text: String, content: String?): Unit {
        ClipboardHelper.copy(application, text, content ?: "null")
        // The toast runs in its own coroutine, so copyText returns without waiting for it.
        scope.launch {
            toastProvider.showToast(text + " copied")
        }
    }
    
    override fun handleAction(action: PanelAction.SettingsAction): Unit {
        when (action) {
            is PanelAction.SettingsAction.CloseButtonClick -> {
                // currentSetting is set by SettingClick, and clearing it here closes the opened
                // setting.
                this.updateState { copy(currentSetting = null) }
            }
            is PanelAction.SettingsAction.ApplyButtonClick -> {
                // No state is changed here, and the restart is the only effect.
                this.appRestarter.restart()
            }
            is PanelAction.SettingsAction.ClearLogsButtonClick -> {
                scope.launch {
                    // The result of clearLogs is not checked. Only the send path below reports
                    // failures.
                    logsManager.value.clearLogs()
                }
            }
            is PanelAction.SettingsAction.SendLogsButtonClick -> {
                scope.launch {
                    logsManager.value.sendLogs().onFailure { logSendError(it) }
                }
            }
            is PanelAction.SettingsAction.UuidClick -> {
                this.copyText(this.application, "uuid", action.uuid)
            }
            is PanelAction.SettingsAction.PuidClick -> {
                this.copyText(this.application, "puid", action.puid)
            }
            is PanelAction.SettingsAction.TokenClick -> {
                this.copyText(this.application, "token", action.token)
            }
            is PanelAction.SettingsAction.DebugInfoEnabledChange -> {
                val boolean = action.isEnabled
                // The new value goes to the player settings first, and state is then updated
                // directly so it shows the value at once. The collector in init writes the same
                // value again if the flow emits it.
                this.playerDebugSettings.value.setDebugInfoEnabled(boolean)
                this.updateState { copy(debugInfoEnabled = boolean) }
            }
            is PanelAction.SettingsAction.LightThemeAvailableChange -> {
                val boolean2 = action.isEnabled
                // Persists the flag and applies the theme on the main dispatcher.
                this.scope.launch(this.mainDispatcher) {
                    val prefs = ThemePreferences.getInstance(application).prefs
                    val editor = prefs.edit()
                    // apply() queues the write to disk without blocking. The in-memory flag and
                    // the theme are set right after it.
                    editor.putBoolean("light_theme_available", boolean2)
                    editor.apply()
                    ThemeSettings.lightThemeAvailable = boolean2
                    // The argument is the inverse of the flag: isEnabled true gives
                    // applyDarkTheme(false), and false gives applyDarkTheme(true).
                    ThemeSettings.applyDarkTheme(!boolean2)
                }
                // This update does not wait for the launched coroutine, so state can change before
                // the theme does.
                this.updateState { copy(lightThemeAvailable = boolean2) }
            }
            is PanelAction.SettingsAction.SettingClick -> {
                val setting = action.setting
                this.updateState { copy(currentSetting = setting) }
            }
            is PanelAction.SettingsAction.CopySessionIdAvailableChange -> {
                val enabled = action.isEnabled
                // This follows the same order as DebugInfoEnabledChange: the player setting first,
                // then a direct state update that the init collector may repeat.
                this.playerDebugSettings.value.setCopySessionIdAvailable(enabled)
                this.updateState { copy(copySessionIdAvailable = enabled) }
            }
        }
    }
}
