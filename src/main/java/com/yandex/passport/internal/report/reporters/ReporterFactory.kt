/*
 * Builds one of three objects on each get() call, pulling five dependencies from the injected
 * providers and casting each one to the type its branch needs. The providers are positional, and
 * what each one must supply depends on switchId, so a binding has to pass them in the order the
 * chosen branch reads them. Nothing is cached: every get() calls each provider once and returns a
 * new instance.
 */
package com.yandex.passport.internal.report.reporters

import android.content.Context
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.internal.LocaleAwareContext
import com.yandex.passport.internal.core.accounts.AndroidAccountManagerHelper
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.ui.AuthErrorReporter
import com.yandex.passport.internal.ui.bouncer.model.BouncerEventMapper
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.internal.ui.bouncer.model.FullscreenStateFactory
import com.yandex.passport.internal.ui.bouncer.model.ReporterHolder
import com.yandex.passport.internal.ui.bouncer.model.middleware.BouncerActors
import com.yandex.passport.internal.ui.bouncer.model.middleware.BouncerMiddlewares
import com.yandex.passport.internal.usecase.CountrySuggestionUseCase
import com.yandex.passport.internal.usecase.FetchSuggestedLanguageUseCase
import com.yandex.passport.internal.usecase.SendSmsCodeUseCase
import javax.inject.Provider

// One provider class shared by several bindings; switchId selects what get() builds.
class ReporterFactory(
    val firstProvider: Provider<*>,
    val secondProvider: Provider<*>,
    val thirdProvider: Provider<*>,
    val fourthProvider: Provider<*>,
    val fifthProvider: Provider<*>,
    val switchId: Int
) : Provider<Any> {

    /**
     * The return type is inferred as Any from the override. Each as cast throws ClassCastException
     * if a provider yields another type, with no fallback. Any switchId other than 0 or 1 falls to
     * the phone-confirmation branch, whose AuthErrorReporter is created directly instead of coming
     * from a provider.
     */
    override fun get() = when (switchId) {
        // For switchId 0 the providers map, in order, to the context, the account manager helper,
        // the accounts retriever, the event reporter and the feature flags.
        0 -> com.yandex.passport.internal.report.reporters.PassportInitReporter(
            context = firstProvider.get() as Context,
            helper = secondProvider.get() as AndroidAccountManagerHelper,
            accountsRetriever = thirdProvider.get() as BootstrappedAccountsRetriever,
            reporter = fourthProvider.get() as EventReporter,
            feature = fifthProvider.get() as FeatureFlags
        )
        1 -> {
            val reducer = firstProvider.get() as FullscreenStateFactory
            val actors = secondProvider.get() as BouncerActors
            val middlewares = thirdProvider.get() as BouncerMiddlewares
            // The ReporterHolder is passed as wishMapper, whatever its local name suggests.
            val wishMapper = fourthProvider.get() as ReporterHolder
            // The same mapper supplies both the events argument, through its events property, and
            // the eventsMapper argument.
            val events = fifthProvider.get() as BouncerEventMapper
            // Each get() builds a fresh store starting from BouncerState(), so state is never
            // shared between calls.
            com.yandex.passport.internal.ui.bouncer.model.BouncerStore(
                initialState = BouncerState(),
                reducer = reducer,
                actors = actors,
                middlewares = middlewares,
                wishMapper = wishMapper,
                events = events.events,
                eventsMapper = events
            )
        }
        else -> com.yandex.passport.internal.usecase.PhoneConfirmationUseCase<com.yandex.passport.internal.ui.domik.BaseTrack>(
            firstProvider.get() as SendSmsCodeUseCase,
            secondProvider.get() as LocaleAwareContext,
            AuthErrorReporter(),
            thirdProvider.get() as FetchSuggestedLanguageUseCase,
            fourthProvider.get() as CountrySuggestionUseCase,
            fifthProvider.get() as CoroutineComponent
        )
    }
}
