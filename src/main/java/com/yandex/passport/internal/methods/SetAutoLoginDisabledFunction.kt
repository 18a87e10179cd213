/*
 * Builds the method that disables auto-login from the credential manager, passing the whole
 * Bundle.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

object SetAutoLoginDisabledFunction : (Bundle) -> PassportMethod {
    override fun invoke(bundle: Bundle): PassportMethod = PassportMethod.SetAutoLoginFromCredentialManagerDisabledMethod(bundle)
}
