/*
 * Turns a received Bundle into an AcceptAuthInTrackMethod, for use wherever a (Bundle) -> function
 * is expected.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal object AcceptAuthInTrackBundleConstructor : (Bundle) -> PassportMethod.AcceptAuthInTrackMethod
{
    override fun invoke(bundle: Bundle) = PassportMethod.AcceptAuthInTrackMethod(bundle)
}
