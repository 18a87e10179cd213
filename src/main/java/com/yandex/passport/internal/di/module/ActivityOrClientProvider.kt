/*
 * Builds, on each get() call, one of two unrelated objects behind a single Provider<Any>: an
 * RC-environment FrontendClient or a GalleryPicker. The constructor used fixes variant. The seven
 * shared fields then hold that case's dependencies, and each field name gives its case-0 meaning
 * first and its case-1 meaning second. get() switches on variant and casts every field back to the
 * type its constructor stored. A slot filled with the wrong type therefore fails with a
 * ClassCastException when get() runs, not at construction.
 */
package com.yandex.passport.internal.di.module

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.chooser2.ActivityModule
import app.chooser2.ActivityResultRouter
import app.chooser2.ChooserIntentFactory
import app.chooser2.ChooserViewListener
import app.chooser2.GalleryPicker
import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.common.common.CommonConfig
import com.yandex.passport.common.ui.lang.LocaleProvider
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.common.TldResolver
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.network.BaseUrlDispatcher
import com.yandex.passport.internal.network.client.FrontendClient
import holders.ValueHolder
import javax.inject.Provider
import app.chooser.permission.BatteryStateProvider as UiState

internal class ActivityOrClientProvider : Provider<Any> {

    // 0 builds the RC frontend client, 1 builds the gallery picker.
    public val variant: Int

    /**
     * Declared Any because case 0 keeps the NetworkModule here, while case 1 keeps the ValueHolder
     * whose value is the Activity.
     */
    public val moduleOrActivity: Any

    public val languageOrRouterProvider: Provider<*>

    public val analyticsOrUiStateProvider: Provider<*>

    public val tldResolverOrListenerProvider: Provider<*>

    public val baseUrlOrViewProvider: Provider<*>

    public val appDetailsOrIntentFactoryProvider: Provider<*>

    /**
     * Last slot: the master credentials provider in case 0, or the holder of the saved-state
     * Bundle in case 1.
     */
    public val credentialsOrStateProvider: Provider<*>

    public constructor(
        module: NetworkModule,
        languageProvider: Provider<LocaleProvider>,
        analyticsHelperProvider: Provider<AnalyticsHelper>,
        tldResolverProvider: Provider<TldResolver>,
        baseUrlDispatcherProvider: Provider<BaseUrlDispatcher>,
        applicationDetailsProviderProvider: Provider<CommonConfig>,
        masterCredentialsProviderProvider: Provider<MasterCredentialsProvider>,
    ) {
        // get() treats 0 as the client case and every other value as the picker case; only the two
        // constructors set it.
        variant = 0
        moduleOrActivity = module
        languageOrRouterProvider = languageProvider
        analyticsOrUiStateProvider = analyticsHelperProvider
        tldResolverOrListenerProvider = tldResolverProvider
        baseUrlOrViewProvider = baseUrlDispatcherProvider
        appDetailsOrIntentFactoryProvider = applicationDetailsProviderProvider
        credentialsOrStateProvider = masterCredentialsProviderProvider
    }

    /**
     * Each call resolves every dependency again and constructs a new object; this class caches
     * nothing.
     */
    public override fun `get`(): Any = when (variant) {
        0 -> {
            val localLanguageProvider = languageOrRouterProvider.`get`() as LocaleProvider
            val localAnalyticsHelper = analyticsOrUiStateProvider.`get`() as AnalyticsHelper
            val localTldResolver = tldResolverOrListenerProvider.`get`() as TldResolver
            val localBaseUrlDispatcher = baseUrlOrViewProvider.`get`() as BaseUrlDispatcher
            val localApplicationDetailsProvider = appDetailsOrIntentFactoryProvider.`get`() as CommonConfig
            val localMasterCredentialsProvider =
                    credentialsOrStateProvider.`get`() as MasterCredentialsProvider
            // One environment value feeds both the credentials lookup and the client, so the two
            // cannot disagree.
            val environment = Environment.RC
            val masterCredentials = localMasterCredentialsProvider.get(environment)
            FrontendClient(masterCredentials, environment, localBaseUrlDispatcher,
                    localLanguageProvider, localAnalyticsHelper, localTldResolver,
                    localApplicationDetailsProvider)
        }
        else -> {
            // Only the router and UI state come through get(). The other five dependencies are
            // read from ValueHolder.value, so their holders must be filled before get() runs,
            // because a null value fails the cast.
            val router = languageOrRouterProvider.`get`() as ActivityResultRouter
            val activity = (moduleOrActivity as ValueHolder<*>).value as Activity
            val listener = (tldResolverOrListenerProvider as ValueHolder<*>).value as ChooserViewListener
            val uiState = analyticsOrUiStateProvider.`get`() as UiState
            val view = (baseUrlOrViewProvider as ValueHolder<*>).value as View
            val intentFactory =
                    (appDetailsOrIntentFactoryProvider as ValueHolder<*>).value as ChooserIntentFactory
            val savedState = (credentialsOrStateProvider as ValueHolder<*>).value as Bundle
            GalleryPicker(activity, view, listener, router, uiState, intentFactory, savedState)
        }
    }

    /**
     * Picker case: each holder goes into the slot its client-case counterpart uses, for example
     * the activity holder into moduleOrActivity and the saved-state holder into
     * credentialsOrStateProvider.
     */
    public constructor(
        module: ActivityModule,
        actionsProvider: Provider<ActivityResultRouter>,
        activityHolder: ValueHolder<*>,
        chooserViewListenerHolder: ValueHolder<*>,
        uiStateProvider: Provider<UiState>,
        viewHolder: ValueHolder<*>,
        componentHolder: ValueHolder<*>,
        savedStateHolder: ValueHolder<*>,
    ) {
        variant = 1
        languageOrRouterProvider = actionsProvider
        moduleOrActivity = activityHolder
        tldResolverOrListenerProvider = chooserViewListenerHolder
        analyticsOrUiStateProvider = uiStateProvider
        baseUrlOrViewProvider = viewHolder
        appDetailsOrIntentFactoryProvider = componentHolder
        credentialsOrStateProvider = savedStateHolder
    }
}
