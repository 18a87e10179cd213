/*
 * Builds a new object on every get(), with classId picking one of three factories. Arguments come
 * from module, evidence and dependency, plus component for classIds 0 and 1, and each is cast to
 * the type that factory expects. The providers must therefore match the classId, and nothing is
 * cached.
 */
package com.yandex.passport.internal.badges

import android.content.Context
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider
import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.di.module.EmptyModule
import com.yandex.passport.internal.network.backend.requests.GetBadgesSpecificationRequest
import com.yandex.passport.internal.properties.Properties
import com.yandex.passport.internal.report.reporters.BadgesReporter
import com.yandex.passport.internal.report.reporters.FlagGatedReporter
import com.yandex.passport.internal.upgrader.AccountUpgraderImpl
import com.yandex.passport.internal.upgrader.GetUpgradeUrlUseCase
import javax.inject.Provider

class BadgesRepositoryProvider : Provider<Any> {
    val classId: Int
    /**
     * Typed Any rather than Provider because the second constructor stores an EmptyModule here.
     * Only classIds 0 and 1 cast it to Provider.
     */
    val component: Any
    val module: Provider<*>
    val evidence: Provider<*>
    val dependency: Provider<*>

    constructor(module: Provider<*>, evidence: Provider<*>, dependency: Provider<*>, component: Provider<*>, classId: Int) {
        this.classId = classId
        this.module = module
        this.evidence = evidence
        this.dependency = dependency
        this.component = component
    }

    /**
     * Pins classId to 2, the AnalyticsHelper path. That path reads only module, evidence and
     * dependency, so it never touches the EmptyModule in component.
     */
    constructor(component: EmptyModule, module: Provider<*>, evidence: Provider<*>, dependency: Provider<*>) {
        this.classId = 2
        this.component = component
        this.module = module
        this.evidence = evidence
        this.dependency = dependency
    }

    private fun createRefreshBadgesUseCase(): RefreshBadgesUseCase {
        val coroutineDispatchers = module.get() as CoroutineComponent
        val badgesStorage = evidence.get() as BadgesStorage
        val request = dependency.get() as GetBadgesSpecificationRequest
        val badgesReporter = (component as Provider<*>).get() as BadgesReporter
        return RefreshBadgesUseCase(coroutineDispatchers, badgesStorage, request, badgesReporter)
    }

    private fun createAccountUpgrader(): AccountUpgraderImpl {
        val coroutineDispatchers = module.get() as CoroutineComponent
        val getUpgradeUrlUseCase = evidence.get() as GetUpgradeUrlUseCase
        val accountsRetriever = dependency.get() as BootstrappedAccountsRetriever
        val reporter = (component as Provider<*>).get() as FlagGatedReporter
        return AccountUpgraderImpl(coroutineDispatchers, getUpgradeUrlUseCase, accountsRetriever, reporter)
    }

    /**
     * Expects module to give a Context, evidence an AnalyticalIdentifiersProvider, and dependency
     * a Properties whose device geolocation and application clid are passed on.
     */
    private fun createAnalyticsHelper(): AnalyticsHelper {
        val context = module.get() as Context
        val identifiersProvider = evidence.get() as AnalyticalIdentifiersProvider
        val properties = dependency.get() as Properties
        return AnalyticsHelper(context, identifiersProvider, properties.deviceGeoLocation, properties.applicationClid)
    }

    /**
     * Any classId other than 0 or 1 falls through to the AnalyticsHelper. No result is kept, so
     * repeated calls rebuild it from freshly fetched arguments.
     */
    override fun get(): Any {
        return when (classId) {
            0 -> createRefreshBadgesUseCase()
            1 -> createAccountUpgrader()
            else -> createAnalyticsHelper()
        }
    }
}
