package com.yandex.passport.internal.sso

/**
 * What the SSO content provider works with. Only `SwitchingAuthProviderFactory` names it (case 1,
 * from its first provider); no file calls a member of it, so it has none.
 */
internal class SsoDependencies
