/*
 * Handles the instance-id token refresh method by returning Unit, without touching the helper or
 * the input, so the call has no side effects.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.provider.InternalProviderHelper

object NoOpLegacyPerformer : Function2<InternalProviderHelper, PassportMethod.OnInstanceIdTokenRefreshMethod, Unit> {
    override fun invoke(helper: InternalProviderHelper, input: PassportMethod.OnInstanceIdTokenRefreshMethod) {
        // Intentionally does nothing.
    }
}
