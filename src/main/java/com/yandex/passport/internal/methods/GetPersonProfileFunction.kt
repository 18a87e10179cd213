/*
 * Builds the person-profile request method, passing the whole incoming Bundle to it.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

object GetPersonProfileFunction : (Bundle) -> PassportMethod {
    override fun invoke(bundle: Bundle): PassportMethod = PassportMethod.GetPersonProfileMethod(bundle)
}
