package com.yandex.passport.internal.sso

import com.yandex.passport.internal.entities.Uid

/**
 * The last action that an app sharing the accounts took on the account [uid]: what it was, when
 * the shared record says it was (seconds), and when this device saw it (milliseconds).
 */
internal data class AccountAction(
    val uid: Uid,
    val timestamp: Int,
    val action: AccountActionType,
    val localTimestamp: Long,
) {
    enum class AccountActionType { ADDED, DELETED }
}
