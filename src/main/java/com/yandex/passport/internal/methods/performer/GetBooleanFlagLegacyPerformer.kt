/*
 * Returns the stored auto-login-disabled flag as it is read from the helper's preference storage,
 * with no conversion or default applied here.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.provider.InternalProviderHelper

object GetBooleanFlagLegacyPerformer : Function2<InternalProviderHelper, PassportMethod.IsAutoLoginFromCredentialManagerDisabledMethod, Boolean> {
    override fun invoke(helper: InternalProviderHelper, input: PassportMethod.IsAutoLoginFromCredentialManagerDisabledMethod): Boolean {
        return helper.preferenceStorage.autoLoginDisabled
    }
}
