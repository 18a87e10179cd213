package com.yandex.passport.internal.provider

import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.core.accounts.AccountRemover
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.flags.experiments.ExperimentsOverrides
import com.yandex.passport.internal.helper.AuthorizationInTrackHelper
import com.yandex.passport.internal.helper.PersonProfileHelper
import com.yandex.passport.internal.network.client.ClientChooser
import com.yandex.passport.internal.push.PushSubscriber
import com.yandex.passport.internal.storage.PreferenceStorage
import com.yandex.passport.internal.upgrader.StashUpdater
import com.yandex.passport.internal.util.DebugInfoUtil

/**
 * What the provider's plain method functions (the `*LegacyPerformer`, `*Function` objects of
 * methods/performer) read: the accounts, the SDK's preferences, the authorization URL maker and
 * the person profile helper (the same helper makes both, and the account management URL), the push
 * subscriber that pushes go to, the accounts' stash, the SDK's analytics reporter, the local
 * experiment overrides, the SDK's debug info, the backend clients of each environment and the
 * account remover.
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
    internal val debugJsonProvider: DebugInfoUtil,
    internal val clientFactory: ClientChooser,
    val masterAccountRemover: AccountRemover,
    internal val uriAccessChecker: AuthorizationInTrackHelper,
) {
    /** The one-time link that signs an account in on the web and opens its profile page. */
    val accountManagementUrlProvider: PersonProfileHelper get() = profileHelper
}
