/*
 * Reorders accounts for the account chooser. execute takes every CommonAccount from the input and
 * moves an account with children under a login whose children list names its uid. It sorts the
 * remaining accounts with ItemComparator, then follows each one with the sorted children listed
 * for its login. ItemComparator picks AccountComparator or ChildComparator by entry type. Both
 * maps built in execute are local to one call.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.ui.bouncer.model.BouncerAccountState
import kotlinx.coroutines.CoroutineDispatcher
import usecase.UseCase
import java.util.Locale

/**
 * Преобразует входящий список [BouncerAccountState.CommonAccount] выставляя дочерние аккаунты [BouncerAccountState.ChildAccount] в нужном формате,
 * либо вынося их в основной список
 */
internal class BouncerAccountsUseCase(
    dispatcher: CoroutineDispatcher,
) : UseCase<BouncerAccountsUseCase.Params, List<BouncerAccountState>>(dispatcher) {

    companion object {
        /**
         * One stateless instance shared by every sort in execute, so parents and children follow
         * the same type ordering.
         */
        private val itemComparator = ItemComparator()
    }

    /**
     * Social accounts go to the first list and the rest to the second; execute passes others for
     * both, so every account lands in others whatever isSocial is.
     */
    private fun partitionAccount(account: BouncerAccountState.CommonAccount, plus: ArrayList<BouncerAccountState.CommonAccount>, others: ArrayList<BouncerAccountState.CommonAccount>) {
        if (account.masterAccount.isSocial) {
            plus.add(account.copy())
        } else {
            others.add(account.copy())
        }
    }

    override suspend fun execute(params: Params): List<BouncerAccountState> {
        val others = ArrayList<BouncerAccountState.CommonAccount>()

        // Accounts that also appear as a child, keyed by children-map login and uid value, so the
        // second pass can show the full CommonAccount in place of the ChildAccount.
        val chooseUserAccountsById = HashMap<Pair<String, Long>, BouncerAccountState.CommonAccount>()
        val chohosenmap = params.children.toMutableMap()


        // Only CommonAccount entries are read; any other state in params.accounts is left out of
        // the result.
        for (state in params.accounts) {
            if (state is BouncerAccountState.CommonAccount) {
                if (state.masterAccount.hasChildren) {
                    var found = false
                    // Every login's list is scanned, so a uid named under several logins is stored
                    // under each of them.
                    for ((login, children) in params.children.toList()) {
                        for (child in children) {
                            if (child.uid.value == state.masterAccount.uid.value) {
                                    // For example, uid 5 listed under login "a" is stored as ("a",
                                    // 5) and is not added to others.
                                    chooseUserAccountsById[login to state.masterAccount.uid.value] = state.copy()
                                found = true
                            }
                        }
                    }
                    // An account with children that no list names stays a top-level entry.
                    if (!found) {
                        // Оба вида аккаунтов попадают в один общий список
                        partitionAccount(state, others, others)
                    }
                } else {
                    partitionAccount(state, others, others)
                }
            }
        }

        // Sorted before children are interleaved, so each parent's children follow it directly.
        others.sortWith(itemComparator)

        val combined = ArrayList<BouncerAccountState>()
        for (account in others) {
            combined.add(account)

            val childAccounts = ArrayList<BouncerAccountState>()
            val parent = account.masterAccount
            // Children are found by the parent's login, so an account stored under a login that no
            // top-level account has is not emitted.
            val accountsWithChildren = chohosenmap[parent.login]
            if (accountsWithChildren != null) {

                for(choosenAcc in accountsWithChildren){
                    // The stored CommonAccount copy wins; without one the ChildAccount from Params
                    // is used.
                    val copy = chooseUserAccountsById[parent.login to choosenAcc.uid.value]
                    if (copy != null) {
                        childAccounts.add(copy)
                    } else {
                        childAccounts.add(choosenAcc)
                    }
                }
            }
            // CommonAccount copies sort before plain ChildAccount entries, and each group by its
            // own comparator.
            childAccounts.sortWith(itemComparator)
            combined.addAll(childAccounts)
        }

        return combined
    }

    class ItemComparator : Comparator<BouncerAccountState> {
        override fun compare(o1: BouncerAccountState, o2: BouncerAccountState): Int {
            if (o1 is BouncerAccountState.CommonAccount && o2 is BouncerAccountState.CommonAccount) {
                return AccountComparator.compareAccounts(o1, o2)
            } else if (o1 is BouncerAccountState.ChildAccount && o2 is BouncerAccountState.ChildAccount) {
                return ChildComparator.compareChildren(o1, o2)
            }

            // Обычные аккаунты идут раньше остальных элементов
            val aIsCommon = o1 is BouncerAccountState.CommonAccount
            val bIsCommon = o2 is BouncerAccountState.CommonAccount
            // false sorts before true: for a CommonAccount o1 and a ChildAccount o2 this is
            // compareValues(false, true) = -1, so o1 goes first; two entries of neither type give
            // 0.
            return compareValues(!aIsCommon, !bIsCommon)
        }
    }

    class AccountComparator : Comparator<BouncerAccountState.CommonAccount> {
        override fun compare(o1: BouncerAccountState.CommonAccount, o2: BouncerAccountState.CommonAccount) = compareAccounts(o1, o2)

        companion object {
            // First difference wins: more badges, plus, social, lower order, then case-insensitive
            // primary name, public name and avatar URL. The first three swap the arguments so
            // larger or true goes first: with 2 badges on o1 and 1 on o2, compareValues(1, 2) = -1
            // and o1 comes first.
            fun compareAccounts(o1: BouncerAccountState.CommonAccount, o2: BouncerAccountState.CommonAccount): Int {
                // Пользователи с больше количеством плашек выше в списке
                val badgesCompare = compareValues(o2.badges.size, o1.badges.size)
                if (badgesCompare != 0) return badgesCompare

                val accountA: MasterAccount = o1.masterAccount
                val accountB: MasterAccount = o2.masterAccount

                // Пользователи с плюсом выше в списке
                val accountHasPlusCompare =
                    compareValues(accountB.hasPlus(), accountA.hasPlus())
                if (accountHasPlusCompare != 0) return accountHasPlusCompare

                // Социальные аккаунты выше в списке
                val isSocialCompare =
                    compareValues(accountB.isSocial, accountA.isSocial)
                if (isSocialCompare != 0) return isSocialCompare

                // Аккаунты с меньшим order выше в списке
                val orderCompare = compareValues(accountA.order, accountB.order)
                if (orderCompare != 0) return orderCompare

                // По отображаемому имени
                val primaryDisplayNameCompare = compareValues(
                    accountA.getPrimaryDisplayName().lowercase(Locale.ROOT),
                    accountB.getPrimaryDisplayName().lowercase(Locale.ROOT)
                )
                if (primaryDisplayNameCompare != 0) return primaryDisplayNameCompare

                // При одинаковых логинах - сравниваем по публичному логину
                val publicNameCompare = compareValues(
                    accountA.getPublicName()?.lowercase(Locale.ROOT),
                    accountB.getPublicName()?.lowercase(Locale.ROOT)
                )
                if (publicNameCompare != 0) return publicNameCompare

                // compareValues puts null before any string, here and for the public name above;
                // equal on every key gives 0.
                return compareValues(
                    accountA.avatarUrl?.lowercase(Locale.ROOT),
                    accountB.avatarUrl?.lowercase(Locale.ROOT)
                )
            }
        }
    }

    class ChildComparator : Comparator<BouncerAccountState.ChildAccount> {
        override fun compare(o1: BouncerAccountState.ChildAccount, o2: BouncerAccountState.ChildAccount) = compareChildren(o1, o2)

        companion object {
            // Children with plus come first, then ascending display name and display login,
            // lowercased with Locale.ROOT so the order does not depend on the device locale.
            fun compareChildren(o1: BouncerAccountState.ChildAccount, o2: BouncerAccountState.ChildAccount): Int {
                val accountHasPlusCompare = compareValues(
                    o2.hasPlus,
                    o1.hasPlus
                )

                if (accountHasPlusCompare != 0) return accountHasPlusCompare

                val localePropCompare = compareValues(
                    o1.primaryDisplayName.lowercase(Locale.ROOT),
                    o2.primaryDisplayName.lowercase(Locale.ROOT)
                )
                if (localePropCompare != 0) return localePropCompare

                return compareValues(
                    o1.displayLogin.lowercase(Locale.ROOT),
                    o2.displayLogin.lowercase(Locale.ROOT)
                )
            }
        }
    }

    /**
     * children maps a parent's login to its children; execute matches the keys against
     * masterAccount.login.
     */
    data class Params(
        val accounts: List<BouncerAccountState>,
        val children: Map<String, List<BouncerAccountState.ChildAccount>>
    )
}
