/*
 * A Provider whose get() branches on the fixed id and constructs a new object on every call. The
 * result is built from the one value that the wrapped provider returns. That value is cast to the
 * type the chosen constructor needs, and a mismatched provider fails with a ClassCastException at
 * get() time.
 */
package com.yandex.passport.internal.analytics

import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.core.linkage.AccountLinkage
import com.yandex.passport.internal.features.LoginFlowPolicy
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.diary.DiaryReporter
import com.yandex.passport.internal.sloth.SlothAuthDelegate
import com.yandex.passport.internal.ui.sloth.SlothDebugInfoDelegate
import com.yandex.passport.internal.usecase.BouncerAccountsUseCase
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase
import com.yandex.passport.internal.util.DebugInfoUtil
import javax.inject.Provider

/**
 * Creates one of several bindings, chosen by [id], from the single dependency supplied by [provider].
 */
class SwitchingProvider(val provider: Provider<*>, val id: Int) : Provider<Any> {

    /**
     * Ids 0 to 5 map to the listed constructors. Any other id, including a negative one, falls
     * through to BouncerAccountsUseCase, built from the main dispatcher of a CoroutineComponent.
     */
    override fun get(): Any = when (id) {
        0 -> AuthAnalyticsReporter(provider.get() as AnalyticsTrackerWrapper)
        1 -> AccountLinkage(provider.get() as BootstrappedAccountsRetriever)
        2 -> LoginFlowPolicy(provider.get() as FlagRepository)
        3 -> DiaryReporter(provider.get() as EventReporter)
        4 -> SlothAuthDelegate(provider.get() as AuthByCookieUseCase)
        5 -> SlothDebugInfoDelegate(provider.get() as DebugInfoUtil)
        else -> BouncerAccountsUseCase((provider.get() as CoroutineComponent).mainDispatcher)
    }
}
