/*
 * Gives a holder one read-only internal Uid of its account.
 */
package com.yandex.passport.common.account

import com.yandex.passport.internal.entities.Uid

interface AccountUidHolder {
    val uid: Uid
}
