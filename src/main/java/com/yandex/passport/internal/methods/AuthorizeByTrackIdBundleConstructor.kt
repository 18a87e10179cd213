/*
 * Turns a Bundle into an AuthorizeByTrackIdMethod, for use as a plain (Bundle) -> function.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal object AuthorizeByTrackIdBundleConstructor : (Bundle) -> PassportMethod.AuthorizeByTrackIdMethod
{
    override fun invoke(bundle: Bundle) = PassportMethod.AuthorizeByTrackIdMethod(bundle)
}
