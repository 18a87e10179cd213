package com.yandex.passport.internal.di.component

import com.yandex.passport.internal.ui.domik.di.domikServices
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkArgs
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkComponent
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase

/*
 * The process component's objects that the auth SDK and TV sign-in screens read.
 */

/** Signs in with a session cookie (the one the sign-in screens use). */
internal val PassportProcessGlobalComponent.authByCookieUseCase: AuthByCookieUseCase
    get() = domikServices.authByCookieUseCase

/** The objects of one auth SDK sloth activity. */
internal fun PassportProcessGlobalComponent.createAuthSdkSlothComponent(
    args: AuthSdkArgs
): AuthSdkComponent = AuthSdkComponent(args)
