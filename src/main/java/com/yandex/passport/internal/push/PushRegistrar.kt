package com.yandex.passport.internal.push

/**
 * The SDK's push registrar: DelegatingProviderFactory (case 2) builds it once the app's
 * notification manager is reachable. No file calls a member of it, so it has none.
 */
internal class PushRegistrar
