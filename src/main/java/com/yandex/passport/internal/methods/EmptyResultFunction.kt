/*
 * Ignores the Bundle and always returns the shared UploadDiaryMethod instance.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal object EmptyResultFunction : (Bundle) -> Any
{
    override fun invoke(bundle: Bundle) = PassportMethod.UploadDiaryMethod.instance
}
