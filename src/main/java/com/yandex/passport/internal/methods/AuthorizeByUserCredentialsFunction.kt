/*
 * Builds the authorize-by-user-credentials method, passing the whole incoming Bundle to it.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

object AuthorizeByUserCredentialsFunction : (Bundle) -> PassportMethod {
    override fun invoke(bundle: Bundle): PassportMethod = PassportMethod.AuthorizeByUserCredentialsMethod(bundle)
}
