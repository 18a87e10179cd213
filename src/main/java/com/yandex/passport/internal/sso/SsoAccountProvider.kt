package com.yandex.passport.internal.sso

/**
 * The side of the accounts sharing (SSO) that asks the other apps for their accounts.
 * `SsoAccountHelperProvider` hands it to the four-argument `BootstrapHelper`; no file calls a
 * member of it, so it has none.
 */
internal class SsoAccountProvider
