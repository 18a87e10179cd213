package com.yandex.passport.internal.sso

import android.os.Bundle
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.entities.Uid
import logging.LogLevel
import logging.Logger

/**
 * Equality and hash cover both the action and the optional row, so two entries for the same uid
 * with different rows are not equal.
 */
internal class SsoAccount(
    val accountAction: AccountAction,
    val accountRow: AccountRow?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SsoAccount) return false

        if (accountAction != other.accountAction) return false
        if (accountRow != other.accountRow) return false

        return true
    }

    override fun hashCode(): Int {
        var result = accountAction.hashCode()
        result = 31 * result + (accountRow?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SsoAccount(accountAction=$accountAction, accountRow=$accountRow)"
    }

    internal object SsoAccountBundles {

        /**
         * The key name comes first, then the index, for example ("name", 0) gives "name-0".
         */
        fun suffixedKey(num: Int, key: String): String {
            return "$key-$num"
        }

        fun unpack(bundle: Bundle): ArrayList<SsoAccount> {
            val accounts: ArrayList<SsoAccount> = arrayListOf()
            // A missing size reads as 0, which yields an empty list.
            val size = bundle.getInt(SIZE_KEY)
            for (i in 0 until size) {
                val accountUid = bundle.getString(suffixedKey(i, UID_KEY))
                val actionTimestamp = bundle.getInt(suffixedKey(i, LAST_ACTION_TIMESTAMP_KEY))
                val actionTypeString = bundle.getString(suffixedKey(i, LAST_ACTION_KEY))
                val actionLocalTimestamp = bundle.getLong(suffixedKey(i, LAST_LOCAL_ACTION_TIMESTAMP_KEY))

                val accountAction = run {
                    // A missing uid or action name, or a negative timestamp, drops the whole entry
                    // instead of failing the unpack.
                    if (accountUid == null
                        || actionTypeString == null
                        || actionTimestamp < 0
                    ) {
                        return@run null
                    }
                    val uid = Uid.parse(accountUid) ?: return@run null
                    // An action name that no AccountActionType constant matches, for example one
                    // written by a build with more types, also drops the entry.
                    val actionType = try {
                        AccountAction.AccountActionType.valueOf(actionTypeString)
                    } catch (e: IllegalArgumentException) {
                        return@run null
                    }
                    return@run AccountAction(uid, actionTimestamp, actionType, actionLocalTimestamp)
                }

                var isAllKeysContains = true
                for (key in keys) {
                    // Only name, uid and user-info body are required; token, meta and stash may be
                    // absent, and getString then returns null for them.
                    if (!bundle.containsKey(suffixedKey(num = i, key = key))) isAllKeysContains = false
                }

                // The account row is restored only when all required keys are present
                var row: AccountRow? = null
                if (isAllKeysContains) {
                    val name = bundle.getString(suffixedKey(num = i, key = NAME_KEY)).let {
                        // After the key check this only fails if the name key is present with a
                        // null value.
                        checkNotNull(it) { "no account name for ${suffixedKey(num = i, key = NAME_KEY)}" }
                    }
                    val token = bundle.getString(suffixedKey(num = i, key = TOKEN_KEY))
                    val uid = bundle.getString(suffixedKey(num = i, key = UID_KEY))
                    val body = bundle.getString(suffixedKey(num = i, key = USER_INFO_BODY_KEY))
                    val meta = bundle.getString(suffixedKey(num = i, key = USER_INFO_META_KEY))
                    val stash = bundle.getString(suffixedKey(num = i, key = STASH_KEY))
                    val accountRow = AccountRow(
                        name = name,
                        masterToken = token,
                        uid = uid,
                        userInfoBody = body,
                        userInfoMeta = meta,
                        stashBody = stash,
                        displayName = null,
                        encryptedDisplayName = null,
                        encryptedFlags = null
                    )
                    // toModernAccount() may yield null, in which case the account keeps its action
                    // but has no row, just as when a required key is missing.
                    row = accountRow.toModernAccount()?.toAccountRow()
                }

                // The row is read before this check, so an entry with an unreadable action is
                // skipped even when its row data is complete.
                if (accountAction == null) {
                    if (Logger.isEnabled()) {
                        Logger.log(LogLevel.DEBUG, null, "Error while unpacking bundle, continue: $bundle")
                    }
                    continue
                }

                val element = SsoAccount(
                    accountAction = accountAction,
                    accountRow = row,
                )
                accounts.add(element)
            }
            return accounts
        }

        fun pack(accounts: ArrayList<SsoAccount>): Bundle {
            val bundle = Bundle()
            bundle.putInt(SIZE_KEY, accounts.size)
            accounts.forEachIndexed { index, account ->
                val rowData = Bundle()
                rowData.putString(suffixedKey(index, UID_KEY), account.accountAction.uid.toSerializedString())
                rowData.putInt(suffixedKey(index, LAST_ACTION_TIMESTAMP_KEY), account.accountAction.timestamp)
                rowData.putString(suffixedKey(index, LAST_ACTION_KEY), account.accountAction.action.name)
                rowData.putLong(suffixedKey(index, LAST_LOCAL_ACTION_TIMESTAMP_KEY), account.accountAction.localTimestamp)

                // With no row, only the four action keys are written, so unpack rebuilds this
                // entry with a null row.
                account.accountRow?.apply {
                    rowData.putString(suffixedKey(index, NAME_KEY), this.name)
                    rowData.putString(suffixedKey(index, TOKEN_KEY), this.masterToken)
                    rowData.putString(suffixedKey(index, USER_INFO_BODY_KEY), this.userInfoBody)
                    rowData.putString(suffixedKey(index, USER_INFO_META_KEY), this.userInfoMeta)
                    rowData.putString(suffixedKey(index, STASH_KEY), this.stashBody)
                }

                // All entries share one flat bundle, so the index suffix is what keeps keys apart:
                // entry 2's uid is stored as "uid-2".
                bundle.putAll(rowData)
            }
            return bundle
        }
    }

    companion object {
        const val NAME_KEY: String = "name"
        const val TOKEN_KEY: String = "token"
        const val UID_KEY: String = "uid"
        const val SIZE_KEY: String = "size"
        const val LAST_ACTION_TIMESTAMP_KEY: String = "last-action-timestamp"
        const val LAST_ACTION_KEY: String = "last-action"
        const val LAST_LOCAL_ACTION_TIMESTAMP_KEY: String = "last-action-local-timestamp"
        const val USER_INFO_BODY_KEY: String = "user-info-body"
        const val USER_INFO_META_KEY: String = "user-info-meta"
        const val STASH_KEY: String = "stash-body"
        /**
         * These keys must all be present for an entry before its account row is rebuilt.
         */
        private val keys = setOf(NAME_KEY, UID_KEY, USER_INFO_BODY_KEY)
    }
}
