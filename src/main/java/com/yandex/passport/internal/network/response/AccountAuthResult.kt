/*
 * Bundles a master token, user info and an optional client token, which may be null, into one
 * immutable value.
 */
package com.yandex.passport.internal.network.response

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.entities.UserInfo

class AccountAuthResult(
    val masterToken: MasterToken,
    val userInfo: UserInfo,
    val clientToken: ClientToken?
)
