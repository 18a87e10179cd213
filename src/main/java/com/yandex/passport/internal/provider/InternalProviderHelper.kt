package com.yandex.passport.internal.provider

import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.flags.experiments.ExperimentsOverrides
import com.yandex.passport.internal.helper.PersonProfileHelper
import com.yandex.passport.internal.push.PushSubscriber
import com.yandex.passport.internal.storage.PreferenceStorage
import com.yandex.passport.internal.upgrader.StashUpdater

/**
 * What the provider's plain method functions (the `*LegacyPerformer`, `*Function` objects of
 * methods/performer) read: the accounts, the SDK's preferences, the authorization URL maker and
 * the person profile helper (the same helper makes both), the push subscriber that pushes go to,
 * the accounts' stash, the SDK's analytics reporter and the local experiment overrides.
 */
class InternalProviderHelper internal constructor(
    val accountsRetriever: BootstrappedAccountsRetriever,
    val preferenceStorage: PreferenceStorage,
    val authorizationUrlHelper: PersonProfileHelper,
    val profileHelper: PersonProfileHelper,
    val pushSubscriber: PushSubscriber,
    internal val stashRepository: StashUpdater,
    val eventReporter: EventReporter,
    val experimentsOverrides: ExperimentsOverrides,
)
