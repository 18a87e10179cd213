package com.yandex.passport.internal

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.entities.UserInfo
import com.yandex.passport.internal.stash.Stash

/**
 * One stored account as its raw fields (the columns of the accounts table and the Android
 * account's user data).
 */
data class AccountRow(
    val name: String,
    val masterToken: String?,
    val uid: String?,
    val userInfoBody: String?,
    val userInfoMeta: String?,
    val stashBody: String?,
    val legacyAccountType: String? = null,
    val legacyAffinity: String? = null,
    val legacyExtraDataBody: String? = null,
    val displayName: String? = null,
    val encryptedDisplayName: String? = null,
    val encryptedFlags: String? = null,
) {
    val masterTokenValue: String? get() = masterToken

    /**
     * The account of this row; null when the uid or the user info is missing or unreadable.
     */
    fun toModernAccount(): ModernAccount? {
        val uid = uid?.let { Uid.parse(it) } ?: return null
        val body = userInfoBody ?: return null
        val userInfo = try {
            UserInfo.fromBodyAndTag(body, userInfoMeta)
        } catch (e: IllegalArgumentException) {
            return null
        }
        return ModernAccount(name, uid, MasterToken(masterToken), userInfo, Stash.from(stashBody))
    }
}
