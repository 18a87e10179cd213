/*
 * Turns a Bundle into a GetDeviceCodeMethod, for use as a plain (Bundle) -> function.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal object GetDeviceCodeBundleConstructor : (Bundle) -> PassportMethod.GetDeviceCodeMethod
{
    override fun invoke(bundle: Bundle) = PassportMethod.GetDeviceCodeMethod(bundle)
}
