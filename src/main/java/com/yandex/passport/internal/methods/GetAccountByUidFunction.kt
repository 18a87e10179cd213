/*
 * Builds the get-account-by-uid method, reading the uid from the Bundle through
 * PassportUidMethod.passportUid.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

object GetAccountByUidFunction : (Bundle) -> PassportMethod {
    override fun invoke(bundle: Bundle): PassportMethod = PassportMethod.GetAccountByUidMethod(PassportUidMethod.passportUid.read(bundle))
}
