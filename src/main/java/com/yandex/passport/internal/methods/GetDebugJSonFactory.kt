/*
 * Returns the same GetDebugJSonMethod object for any bundle, ignoring its contents.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

object GetDebugJSonFactory : (Bundle) -> PassportMethod {
    override fun invoke(bundle: Bundle): PassportMethod = PassportMethod.GetDebugJSonMethod
}
