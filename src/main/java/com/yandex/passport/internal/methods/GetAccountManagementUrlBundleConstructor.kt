/*
 * Turns a Bundle into a GetAccountManagementUrlMethod by passing the whole Bundle to its
 * constructor.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal object GetAccountManagementUrlBundleConstructor : (Bundle) -> PassportMethod.GetAccountManagementUrlMethod
{
    override fun invoke(bundle: Bundle) = PassportMethod.GetAccountManagementUrlMethod(bundle)
}
