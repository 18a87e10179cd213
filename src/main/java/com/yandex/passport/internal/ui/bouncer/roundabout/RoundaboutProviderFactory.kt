/*
 * Serves two different objects from the same four providers, chosen by flag. Flag 0 yields a
 * RoundaboutItemList of four slab chunks, each pairing a binder source with the filter that picks
 * its rows. Any other value yields a StartAuthorizationUseCase built from the providers' current
 * values. Providers are cast to concrete types, so a provider of the wrong type fails with a
 * ClassCastException at the moment it is cast.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.report.ModuleFactory
import com.yandex.passport.internal.report.reporters.ChildInfoSlabProvider
import com.yandex.passport.internal.ui.AuthErrorReporter
import com.yandex.passport.internal.ui.bouncer.model.middleware.ActivityAwareProviderFactory
import com.yandex.passport.internal.usecase.FetchSuggestedLanguageUseCase
import com.yandex.passport.internal.usecase.StartAuthorizationUseCase
import slab.BaseBinder
import slabs.SlabChunk
import javax.inject.Provider

class RoundaboutProviderFactory(
    val provider1: Provider<*>,
    val provider2: Provider<*>,
    val provider3: Provider<*>,
    val provider4: Provider<*>,
    val flag: Int,
) : Provider<Any> {
    /**
     * Any flag other than 0, negatives included, selects the StartAuthorizationUseCase branch.
     * That branch calls get() on all four providers at once and creates a new AuthErrorReporter on
     * every call.
     */
    override fun get(): Any =
        when (flag) {
            // Only provider2 through provider4 are cast here. The cast of provider1 and all get()
            // calls sit inside lambdas, so binders are fetched only when a chunk asks for one.
            0 -> {
                val badgedPhonishSlabProvider = provider2 as ActivityAwareProviderFactory
                val badgedAccountSlabProvider = provider3 as ModuleFactory
                val badgedChildInfoSlabProvider = provider4 as ChildInfoSlabProvider
                RoundaboutItemList(
                    listOf(
                        SlabChunk({ provider1.get() as BaseBinder<*, *, Any> }, AddNewItemFilter),
                        SlabChunk({ badgedPhonishSlabProvider.get() as BaseBinder<*, *, Any> }, PhonishItemFilter),
                        SlabChunk({ badgedAccountSlabProvider.get() as BaseBinder<*, *, Any> }, AccountItemFilter),
                        SlabChunk({ badgedChildInfoSlabProvider.get() }, ChildInfoItemFilter),
                    ),
                )
            }
            else -> StartAuthorizationUseCase(
                provider1.get() as LoginController,
                provider2.get() as FlagRepository,
                AuthErrorReporter(),
                provider3.get() as FetchSuggestedLanguageUseCase,
                provider4.get() as CoroutineComponent,
            )
        }
}
