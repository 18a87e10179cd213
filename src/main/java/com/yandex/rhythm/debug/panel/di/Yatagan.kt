package com.yandex.rhythm.debug.panel.di

import android.content.Context
import app.auth.BusinessAuthState
import app.debug.ui.DebugPanelFeaturesModel
import app.debug.ui.DebugPanelFeaturesMviModelViewState
import app.mvi.ModelViewEvents
import app.mvi.ViewStateStore
import app.navigation.NavigatorImpl
import app.settings.host.DebugPanelConfigsMviModelViewState
import app.settings.host.DebugPanelConfigsViewModel
import app.ui2.AppRestarter
import com.yandex.rhythm.debug.panel.DebugPanelConfig
import com.yandex.rhythm.metrica.push.FirebasePushService
import debug.panel.DebugServerUrls
import debug.panel.settings.DebugPanelSettingsModel
import debug.panel.settings.DebugPanelSettingsMviModelViewState
import debugpanel.DebugPanelModel
import debugpanel.DebugPanelViewState
import debugpanel.KeyboardUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import preferences.DebugPreferences

/**
 * Implementations of the debug panel's components, written as the DI library's generated code:
 * children of the main activity's component.
 */
@Suppress("unused")
internal sealed class Yatagan {

    /**
     * One per view model: the panel's model, its scope and its navigator outlive the composition.
     * The host settings start from the base URL in use and the known servers; the feature flags
     * tab lists the app's flags with the overrides that it stores; the settings tab holds the debug
     * toggles and the app's restart.
     */
    class DebugPanelModelComponent(
        val activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
        val config: DebugPanelConfig,
    ) : com.yandex.rhythm.debug.panel.di.DebugPanelModelComponent {

        companion object {
            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.debug.panel.di.DebugPanelModelComponent.Factory =
                object : com.yandex.rhythm.debug.panel.di.DebugPanelModelComponent.Factory {
                    override fun create(config: DebugPanelConfig) = DebugPanelModelComponent(activity, config)
                }
        }

        /** Cancelled with the model when the view model is cleared. */
        val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

        override val model: DebugPanelModel by lazy {
            val start = activity.start
            val viewState = DebugPanelViewState(
                configsViewState = DebugPanelViewState.ConfigsViewState(
                    baseUrl = start.rhythmConfig.config.baseUrl,
                    hosts = DebugServerUrls.baseUrls,
                )
            )
            val store = ViewStateStore(viewState, scope)
            // The settings tab's info page: the push token that the push service keeps, the
            // analytics uuid and the signed-in account's uid (puid), as they become known.
            val token = start.application.getSharedPreferences(FirebasePushService.PREFERENCES, Context.MODE_PRIVATE)
                .getString(FirebasePushService.KEY_TOKEN, null)
            store.updateState { copy(settingsViewState = settingsViewState.copy(tokenKey = "Firebase", tokenValue = token)) }
            scope.launch {
                start.uuidObserver.uuidFlow.collect { uuid -> store.updateState { copy(settingsViewState = settingsViewState.copy(uuid = uuid)) } }
            }
            scope.launch {
                activity.application.imageLoader.businessState.collect { state ->
                    val puid = (state as? BusinessAuthState.BusinessLoggedIn)?.passportPrivateId
                    store.updateState { copy(settingsViewState = settingsViewState.copy(puid = puid)) }
                }
            }
            DebugPanelModel(
                scope = scope,
                configsModel = DebugPanelConfigsViewModel(
                    application = start.application,
                    debugPanel = KeyboardUtils(),
                    debugPreferences = DebugPreferences(start.application),
                    moshi = start.moshi,
                    viewState = DebugPanelConfigsMviModelViewState(scope, store),
                    scope = scope,
                    navigator = NavigatorImpl(scope),
                    modelViewEvents = ModelViewEvents(scope),
                ),
                featuresModel = DebugPanelFeaturesModel(
                    featuresDebugStorage = start.featuresProvider.featuresDebugStorage,
                    appRestarter = AppRestarter(start.application),
                    featureFlags = start.featuresProvider.featureFlags,
                    toastProvider = activity.application.toastProvider,
                    eventData = start.startConfig.create("debug_panel", "features"),
                    scope = scope,
                    viewState = DebugPanelFeaturesMviModelViewState(scope, store),
                    navigator = NavigatorImpl(scope),
                    modelViewEvents = ModelViewEvents(scope),
                ),
                settingsModel = DebugPanelSettingsModel(
                    appRestarter = AppRestarter(start.application),
                    application = start.application,
                    toastProvider = activity.application.toastProvider,
                    mainDispatcher = Dispatchers.Main,
                    scope = scope,
                    viewState = DebugPanelSettingsMviModelViewState(scope, store),
                    navigator = NavigatorImpl(scope),
                    modelViewEvents = ModelViewEvents(scope),
                ),
            )
        }
    }

    /**
     * One per composition of the screen; it reuses the model component's model.
     */
    class DebugPanelScreenComponent(
        val modelComponent: com.yandex.rhythm.debug.panel.di.DebugPanelModelComponent,
    ) : com.yandex.rhythm.debug.panel.di.DebugPanelScreenComponent {

        companion object {
            @JvmStatic
            fun builder(): com.yandex.rhythm.debug.panel.di.DebugPanelScreenComponent.Factory =
                object : com.yandex.rhythm.debug.panel.di.DebugPanelScreenComponent.Factory {
                    override fun create(dependencies: com.yandex.rhythm.debug.panel.di.DebugPanelModelComponent) =
                        DebugPanelScreenComponent(dependencies)
                }
        }

        override val model: DebugPanelModel get() = modelComponent.model
    }
}
