/*
 * Lets an object expose a single master token through one read-only property.
 */
package com.yandex.passport.internal.network.backend

import com.yandex.passport.common.account.MasterToken

interface MasterTokenHolder {
    val masterToken: MasterToken
}
