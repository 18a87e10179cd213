/*
 * Turns a Bundle into an IsMasterTokenValidMethod, for use as a plain (Bundle) -> function.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal object IsMasterTokenValidBundleConstructor : (Bundle) -> PassportMethod.IsMasterTokenValidMethod
{
    override fun invoke(bundle: Bundle) = PassportMethod.IsMasterTokenValidMethod(bundle)
}
