package com.yandex.passport.internal.authsdk

import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent

/**
 * The auth SDK's start-up step, run on the io dispatcher when the passport process starts. The
 * tree holds no start-up work of the auth SDK, so it only keeps the component it was given.
 */
internal class AuthSdkInitializer(val component: PassportProcessGlobalComponent)
