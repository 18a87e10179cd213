/*
 * Turns any Bundle into an OnPushMessageReceivedMethod that carries the bundle as given.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

object MethodFromBundleFunction : (Bundle) -> PassportMethod {
    override fun invoke(bundle: Bundle): PassportMethod = PassportMethod.OnPushMessageReceivedMethod(bundle)
}
