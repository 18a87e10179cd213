package com.yandex.passport.internal.interaction;

import androidx.annotation.NonNull;

import app.attachments.CallbackAdapter;

import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever;

/**
 * Holds only the account retriever and its callback adapter.
 */
public final class AccountsInteraction extends BaseInteraction {
    @NonNull
    public final BootstrappedAccountsRetriever accounts;

    @NonNull
    public final CallbackAdapter accountDelegate;

    public AccountsInteraction(@NonNull BootstrappedAccountsRetriever accounts, @NonNull CallbackAdapter accountDelegate) {
        this.accounts = accounts;
        this.accountDelegate = accountDelegate;
    }
}
