/*
 * Stores the auto-login-disabled value from the method argument into the helper's preference
 * storage. Nothing is returned, and no validation is done here.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.provider.InternalProviderHelper

object SetBooleanFlagLegacyPerformer : Function2<InternalProviderHelper, PassportMethod.SetAutoLoginFromCredentialManagerDisabledMethod, Unit> {
    override fun invoke(helper: InternalProviderHelper, input: PassportMethod.SetAutoLoginFromCredentialManagerDisabledMethod) {
        val value = input.autoLoginDisabledArgument.value
        helper.preferenceStorage.autoLoginDisabled = value
    }
}
