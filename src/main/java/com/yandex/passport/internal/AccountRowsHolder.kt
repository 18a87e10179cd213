/*
 * Wraps a list of account rows and answers lookups over it: it turns rows into platform Account
 * objects, finds a row or its modern account by account name, uid or normalized name, and builds
 * account pairs for a target account. The AccountLookup helpers scan the rows in list order and
 * convert each row with toModernAccount. They compare names after mapping '.' to '-' and
 * lowercasing with Locale.US. The holder only reads accountRows, and every call rescans it, so
 * each result follows the list's order and content at call time.
 */
package com.yandex.passport.internal

import accounttype.ViewFinder
import android.accounts.Account
import android.text.TextUtils
import android.util.SparseArray
import com.yandex.passport.internal.entities.Uid
import java.util.Locale

/**
 * Обертка для AccountRows.
 */
public class AccountRowsHolder(
    public val accountRows: List<AccountRow>
) {
    /**
     * Matches only by exact account name, because uid and name are passed as null; a row whose
     * name differs only in case or dots is not found.
     */
    public fun findAccountRow(account: Account): AccountRow? {
        return AccountLookup.findAccountRow(accountRows, account, null, null)
    }

    /**
     * Builds one Account per row, including rows with no modern account, and gives them all the
     * same type from ViewFinder.accountType; the list is presized to the row count.
     */
    public fun toAccounts(): ArrayList<Account> {
        val list = ArrayList<Account>(this.accountRows.size)
        for (i in this.accountRows) {
            val e = ViewFinder.accountType
            val b1 = i.name
            list.add(Account(b1, e))
        }
        return list
    }

    /**
     * Same lookup as getModernAccountByUid, so holder[uid] can be used.
     */
    public operator fun get(uid: Uid): ModernAccount? = getModernAccountByUid(uid)

    public fun getModernAccountByUid(uid: Uid): ModernAccount? {
        return AccountLookup.findModernAccount(accountRows, uid, null)
    }

    /**
     * Names are normalized before comparing, so "Ivan.Petrov" and "ivan-petrov" are equal; if
     * several rows match, the last one in the list wins.
     */
    public fun getModernAccountByName(accountName: String): ModernAccount? {
        return AccountLookup.findModernAccount(accountRows, null, accountName)
    }

    /**
     * Rows that yield no modern account are dropped, so the list can be shorter than accountRows,
     * and it holds no nulls despite its element type.
     */
    public val modernAccounts: ArrayList<ModernAccount?>
        /**
         * @return современные аккаунты указанных [accountRows]
         */
        get() {
            val list = ArrayList<ModernAccount?>(accountRows.size)
            for (i in accountRows) {
                val account = i.toModernAccount()
                if (account != null) {
                    list.add(account)
                }
            }
            return list
        }

    /**
     * Pairs the target with each account of the opposite group in the same environment: type 10
     * accounts form one group and types 1, 6, 7 and 5 form the other. The target must itself be
     * among the rows, matched by uid in its own group, or the result is empty. For example, a type
     * 1 target with two type 10 accounts in its environment yields two pairs.
     */
    public fun getAccountPairs(targetModernAccount: ModernAccount): List<AccountPair?> {
        // пары строятся только для аккаунтов типов 1, 5, 6, 7 и 10, в остальных случаях возвращается пустой список
        if (targetModernAccount.accountType.type != 1 && targetModernAccount.accountType.type != 5 && targetModernAccount.accountType.type != 6 && targetModernAccount.accountType.type != 7 && targetModernAccount.accountType.type != 10) {
            return emptyList()
        }
        // создается группа аккаунтов по типам
        val array = SparseArray<ArrayList<ModernAccount?>?>()
        val c = targetModernAccount.uid
        for (i in accountRows) {
            val account = i.toModernAccount()
            // учитываются только аккаунты из того же окружения, что и целевой
            if (account != null && c.environment == account.uid.environment) {
                val h = account.accountType.type
                // The first account of a type creates its list and later ones are appended to it,
                // so each type keeps row order.
                if (array.indexOfKey(h) >= 0) {
                    array.get(h)!!.add(account)
                } else {
                    val list = ArrayList<ModernAccount?>()
                    list.add(account)
                    array.put(h, list)
                }
            }
        }

        // создается список аккаунтов типов 1, 6, 7, 5 и отдельный список phonish-аккаунтов
        var list = ArrayList<ModernAccount?>(accountRows.size)
        val list1 = ArrayList<ModernAccount?>(accountRows.size)

        // get with a default returns a fresh empty list for an absent type, so the !! never fails;
        // the merged order is types 1, 6, 7, then 5.
        list.addAll(array.get(1, ArrayList<ModernAccount?>())!!)
        list.addAll(array.get(6, ArrayList<ModernAccount?>())!!)
        list.addAll(array.get(7, ArrayList<ModernAccount?>())!!)
        list.addAll(array.get(5, ArrayList<ModernAccount?>())!!)
        list1.addAll(array.get(10, ArrayList<ModernAccount?>())!!)
        val isPhonishAccount = targetModernAccount.accountType.type == 10
        val ownGroup = if (isPhonishAccount) list1 else list
        val otherGroup = if (isPhonishAccount) list else list1
        // Matching is by uid, so a target that is absent from the rows produces no pairs; it!!
        // holds because only non-null accounts were grouped.
        val shouldCheckForPairs =
            ownGroup.isNotEmpty() && ownGroup.any { it!!.uid == targetModernAccount.uid }

        // целевой аккаунт составляет пару с каждым аккаунтом другой группы
        if (shouldCheckForPairs) {
            val pairs = ArrayList<AccountPair?>()
            for (l in otherGroup) {
                // The first argument is always the other-group account; of the other two, the
                // non-type-10 account goes second and the type 10 account goes third, whichever of
                // them is the target.
                pairs.add(
                    AccountPair(
                        l,
                        if (isPhonishAccount) l else targetModernAccount,
                        if (isPhonishAccount) targetModernAccount else l
                    )
                )
            }
            return pairs
        }
        return emptyList()
    }

    public object AccountLookup {
        /**
         * The first row whose uid matches is returned at once. A name match is only remembered,
         * the last matching row wins, and it is returned only when no uid matches. With name null
         * nothing matches by name, because nonNullName stays null while every normalized row name
         * is non-null.
         */
        public fun findModernAccount(
            accountRows: List<AccountRow>,
            uid: Uid?,
            name: String?
        ): ModernAccount? {
            var nonNullName: String? = null
            var foundModern: ModernAccount? = null
            if (name != null) {
                nonNullName = name.replace('.', '-').lowercase(Locale.US)
            }
            for (row in accountRows) {
                val modern = row.toModernAccount()
                if (modern != null) {
                    if (uid != null && uid == modern.uid) {
                        return modern
                    }
                    val thisName: String = row.name
                    val thisNormalized = thisName.replace('.', '-').lowercase(Locale.US)
                    if (TextUtils.equals(nonNullName, thisNormalized)) {
                        foundModern = modern
                    }
                }
            }
            return foundModern
        }

        /**
         * Checks each row in list order for an exact account name, then a normalized name, then a
         * uid. The first row matching by account or uid is returned at once, even if an earlier
         * row matched by name. Otherwise the last normalized-name match is returned, or null.
         */
        public fun findAccountRow(
            accountRows: List<AccountRow>,
            account: Account?,
            uid: Uid?,
            name: String?
        ): AccountRow? {
            var nonNullName: String? = null
            var foundRow: AccountRow? = null
            if (name != null) {
                nonNullName = name.replace('.', '-').lowercase(Locale.US)
            }
            for (row in accountRows) {
                if (account != null) {
                    val rowName: String? = row.name
                    if (account.name == rowName) return row // found by account
                }
                val thisName: String = row.name
                val thisNormalized = thisName.replace('.', '-').lowercase(Locale.US)
                if (TextUtils.equals(nonNullName, thisNormalized)) {
                    foundRow = row
                }
                val rowModern = row.toModernAccount()
                if (rowModern != null && uid != null && uid == rowModern.uid) {
                    return row // found proper by uid
                }
            }
            return foundRow
        }
    }
}
