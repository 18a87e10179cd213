/*
 * Rebuilds GetAccountUpgradeStatusMethod from two Bundle entries: the uid, read with the
 * passportUid codec, and the CacheType status, read from UpgradeStatusHandler's ordinal key.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal object GetAccountUpgradeStatusBundleConstructor : (Bundle) -> PassportMethod.GetAccountUpgradeStatusMethod
{
    // A missing status key reads as ordinal 0 instead of failing.
    override fun invoke(bundle: Bundle) = PassportMethod.GetAccountUpgradeStatusMethod(
        PassportUidMethod.passportUid.read(bundle),
        UpgradeStatusHandler.read(bundle)
    )
}
