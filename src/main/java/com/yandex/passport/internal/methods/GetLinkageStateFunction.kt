/*
 * Builds the linkage-state method, passing the whole incoming Bundle to it.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

object GetLinkageStateFunction : (Bundle) -> PassportMethod {
    override fun invoke(bundle: Bundle): PassportMethod = PassportMethod.GetLinkageStateMethod(bundle)
}
