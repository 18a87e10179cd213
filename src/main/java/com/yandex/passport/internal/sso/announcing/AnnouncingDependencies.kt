package com.yandex.passport.internal.sso.announcing

/**
 * What the SSO content provider announces account changes with. Only
 * `SwitchingAuthProviderFactory` names it (case 1, from its second provider); no file calls a
 * member of it, so it has none.
 */
internal class AnnouncingDependencies
