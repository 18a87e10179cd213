/*
 * Pairs the launching activity with the SlothParams read from its extras, throwing
 * IllegalStateException at construction when that parcelable is missing.
 */
package com.yandex.passport.internal.ui.sloth.authsdk

import android.os.Bundle
import com.yandex.passport.sloth.data.SlothParams

internal class AuthSdkArgs(authSdkSlothActivity: AuthSdkSlothActivity, extras: Bundle) {

    val activity: AuthSdkSlothActivity = authSdkSlothActivity

    val params: SlothParams = extras.getParcelable<SlothParams>("SlothParams")
        ?: throw IllegalStateException("can't get required parcelable SlothParams")

}
