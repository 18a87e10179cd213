package com.yandex.passport.internal.sso

import com.yandex.passport.internal.sso.announcing.AnnouncingDependencies
import com.yandex.passport.internal.sso.announcing.SsoAccountsSyncHelper

/**
 * The side of the accounts sharing (SSO) that answers the other apps, with what it reads
 * ([ssoDependencies]), what it announces with ([announcingDependencies]) and the helper that syncs
 * an account another app announced. `SwitchingAuthProviderFactory` (case 1) builds it and
 * `BootstrapHelper` takes it; no file calls a member of it, so it has none.
 */
internal class SsoContentProvider(
    private val ssoDependencies: SsoDependencies,
    private val announcingDependencies: AnnouncingDependencies,
    private val ssoAccountsSyncHelper: SsoAccountsSyncHelper,
)
