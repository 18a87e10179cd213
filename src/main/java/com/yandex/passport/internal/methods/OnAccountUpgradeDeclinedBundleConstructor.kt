/*
 * Rebuilds OnAccountUpgradeDeclinedMethod from the uid alone, read out of the Bundle with the
 * shared passportUid codec.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal object OnAccountUpgradeDeclinedBundleConstructor : (Bundle) -> PassportMethod.OnAccountUpgradeDeclinedMethod
{
    override fun invoke(bundle: Bundle) =
        PassportMethod.OnAccountUpgradeDeclinedMethod(PassportUidMethod.passportUid.read(bundle))
}
