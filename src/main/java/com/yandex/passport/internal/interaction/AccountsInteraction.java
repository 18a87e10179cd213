/*
 * Pairs a BootstrappedAccountsRetriever with a callback that takes a list of MasterAccount. Both
 * are public final fields, assigned once in the constructor. The class adds no operations of its
 * own to BaseInteraction.
 */
package com.yandex.passport.internal.interaction;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.account.MasterAccount;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever;

/**
 * Holds the account retriever and the callback that receives the loaded accounts.
 */
public final class AccountsInteraction extends BaseInteraction {
    @NonNull
    public final BootstrappedAccountsRetriever accounts;

    @NonNull
    public final Function1<List<MasterAccount>, Unit> accountDelegate;

    public AccountsInteraction(@NonNull BootstrappedAccountsRetriever accounts, @NonNull Function1<List<MasterAccount>, Unit> accountDelegate) {
        this.accounts = accounts;
        this.accountDelegate = accountDelegate;
    }
}
