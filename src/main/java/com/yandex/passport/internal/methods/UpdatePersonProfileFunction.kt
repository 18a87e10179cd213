/*
 * Builds the person-profile update method, passing the whole incoming Bundle to it.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

object UpdatePersonProfileFunction : (Bundle) -> PassportMethod {
    override fun invoke(bundle: Bundle): PassportMethod = PassportMethod.UpdatePersonProfileMethod(bundle)
}
