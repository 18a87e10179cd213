/*
 * Acts as a provider that builds a fresh object on every get(), with classId choosing one of five
 * factory methods. Each factory reads its constructor arguments from the module, evidence and, for
 * classIds 0 to 3, component providers, and casts each result to the type it needs. So the
 * providers given must match the chosen classId, and nothing is kept between calls.
 */
package com.yandex.passport.internal.badges

import android.content.Context
import com.yandex.passport.R
import com.yandex.passport.common.SystemTimeProvider
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.internal.core.accounts.AccountsSaver
import com.yandex.passport.internal.core.sync.SyncHelper
import com.yandex.passport.internal.di.module.EmptyModule
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.helper.PersonProfileHelper
import com.yandex.passport.internal.network.UrlRestorer
import com.yandex.passport.internal.report.reporters.FlagGatedReporter
import com.yandex.passport.internal.ui.bouncer.model.middleware.FinishRegistrationActor
import com.yandex.passport.internal.upgrader.GetUpgradeUrlUseCase
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase
import com.yandex.passport.internal.usecase.FetchMasterAccountUseCase
import com.yandex.passport.internal.usecase.RestoreUrlUseCase
import time.TimeValues
import javax.inject.Provider

class BadgesComponentProvider : Provider<Any> {
    /**
     * Selects the factory in get(). Values 0 to 3 map to fixed cases, and every other value,
     * negatives included, builds a SyncHelper.
     */
    val classId: Int
    /**
     * Declared as Any because the second constructor stores an EmptyModule here. Factories 0 to 3
     * cast it to Provider, so only the first constructor suits them.
     */
    val component: Any
    val module: Provider<*>
    val evidence: Provider<*>

    constructor(module: Provider<*>, evidence: Provider<*>, component: Provider<*>, classId: Int) {
        this.classId = classId
        this.module = module
        this.evidence = evidence
        this.component = component
    }

    /**
     * Fixes classId at 4, which get() routes to the SyncHelper factory. That path never reads
     * component, so the EmptyModule stored there is never cast.
     */
    constructor(component: EmptyModule, module: Provider<*>, evidence: Provider<*>) {
        this.classId = 4
        this.component = component
        this.module = module
        this.evidence = evidence
    }

    private fun createLoadBadgesUseCase(): LoadBadgesUseCase {
        val coroutineDispatchers = module.get() as CoroutineComponent
        val context = evidence.get() as Context
        val badgesStorage = (component as Provider<*>).get() as BadgesStorage
        return LoadBadgesUseCase(coroutineDispatchers, context, badgesStorage)
    }

    private fun createFinishRegistrationActor(): FinishRegistrationActor {
        val getUpgradeUrlUseCase = module.get() as GetUpgradeUrlUseCase
        val flagRepository = evidence.get() as FlagRepository
        val reporter = (component as Provider<*>).get() as FlagGatedReporter
        return FinishRegistrationActor(getUpgradeUrlUseCase, flagRepository, reporter)
    }

    private fun createFetchAndSaveMasterAccountUseCase(): FetchAndSaveMasterAccountUseCase {
        val coroutineDispatchers = module.get() as CoroutineComponent
        val fetchMasterAccountUseCase = evidence.get() as FetchMasterAccountUseCase
        val accountsSaver = (component as Provider<*>).get() as AccountsSaver
        return FetchAndSaveMasterAccountUseCase(coroutineDispatchers, fetchMasterAccountUseCase, accountsSaver)
    }

    private fun createRestoreUrlUseCase(): RestoreUrlUseCase {
        val coroutineDispatchers = module.get() as CoroutineComponent
        val urlRestorer = evidence.get() as UrlRestorer
        val personProfileHelper = (component as Provider<*>).get() as PersonProfileHelper
        return RestoreUrlUseCase(coroutineDispatchers, urlRestorer, personProfileHelper)
    }

    private fun createSyncHelper(): SyncHelper {
        // Here module must yield a Context and evidence a SystemTimeProvider, unlike the other
        // factories, where module yields a CoroutineComponent.
        val context = module.get() as Context
        val clock = evidence.get() as SystemTimeProvider
        // The content authority is read from a string resource, so it follows the app's resources.
        val authority = context.getString(R.string.passport_sync_adapter_content_authority)
        // Sync period passed to the sync helper
        val period = TimeValues.create(24, 0, 0, 14)
        return SyncHelper(context, authority, period, clock)
    }

    /**
     * Calls the matching factory afresh each time, so two calls give two distinct objects. A
     * provider of the wrong type shows up here as a ClassCastException.
     */
    override fun get(): Any {
        return when (classId) {
            0 -> createLoadBadgesUseCase()
            1 -> createFinishRegistrationActor()
            2 -> createFetchAndSaveMasterAccountUseCase()
            3 -> createRestoreUrlUseCase()
            else -> createSyncHelper()
        }
    }
}
