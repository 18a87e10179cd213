/*
 * Reads the AccountUid that a result intent carries under "passport-uid", throwing
 * IllegalStateException when that extra is missing or has another type.
 */
package com.yandex.passport.internal.impl

import android.annotation.SuppressLint
import android.content.Intent
import com.yandex.passport.api.AccountUid

@SuppressLint("ParcelClassLoader")
internal class ResultUidMapper : (Intent) -> AccountUid {

    override fun invoke(result: Intent): AccountUid =
        result.extras?.get("passport-uid") as? AccountUid
            ?: error("no passport-uid in result intent")
}
