/*
 * Builds the avatar update method, passing the whole incoming Bundle to it.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

object UpdateAvatarFunction : (Bundle) -> PassportMethod {
    override fun invoke(bundle: Bundle): PassportMethod = PassportMethod.UpdateAvatarMethod(bundle)
}
