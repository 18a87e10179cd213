/*
 * One class serves two unrelated bindings, told apart by caseIndex. The four-provider constructor
 * sets 0, and get() then builds an AccountRemover. The ActivityModule constructor sets 1, and
 * get() then builds a ChooserPermissionManager. The same four fields hold different things in each
 * mode, and because the providers are raw, a wrong pairing only shows up at run time as a
 * ClassCastException.
 */
package com.yandex.passport.internal.core.accounts;

import android.app.Activity;
import android.content.Context;

import com.yandex.passport.internal.analytics.EventReporter;

import app.chooser.permission.ChooserPermissionManager;
import app.chooser.permission.PermissionStateViewModel;
import dagger.internal.InstanceFactory;
import app.chooser2.ActivityModule;
import permissions.PermissionHandler;

import javax.inject.Provider;

public final class AccountsProviderFactory implements Provider {
    public final int caseIndex;

    public final Provider firstProvider;

    public final Provider secondProvider;

    public final Provider contextProvider;

    public final Provider thirdProvider;

    /**
     * The module argument is not stored. In this mode contextProvider holds the
     * PermissionStateViewModel provider, not a context.
     */
    public AccountsProviderFactory(ActivityModule module, InstanceFactory activityFactory, InstanceFactory permissionHandlerFactory, Provider viewModelProvider, InstanceFactory stringFactory) {
        this.caseIndex = 1;
        this.firstProvider = activityFactory;
        this.secondProvider = permissionHandlerFactory;
        this.contextProvider = viewModelProvider;
        this.thirdProvider = stringFactory;
    }

    public AccountsProviderFactory(Provider context, Provider config, Provider retriever, Provider updater) {
        this.caseIndex = 0;
        this.contextProvider = context;
        this.firstProvider = config;
        this.secondProvider = retriever;
        this.thirdProvider = updater;
    }

    @Override
    public final Object get() {
        switch (this.caseIndex) {
            case 0:
                return new AccountRemover(
                        (Context) this.contextProvider.get(),
                        (ImmediateAccountsRetriever) this.firstProvider.get(),
                        (AccountsUpdater) this.secondProvider.get(),
                        (EventReporter) this.thirdProvider.get());
            // This branch is reached for caseIndex 1, the only other value either constructor
            // assigns. The InstanceFactory casts hold because this constructor accepts only
            // InstanceFactory in those three slots.
            default:
                return new ChooserPermissionManager(
                        (Activity) ((InstanceFactory) this.firstProvider).get(),
                        (PermissionHandler) ((InstanceFactory) this.secondProvider).get(),
                        (PermissionStateViewModel) this.contextProvider.get(),
                        (String) ((InstanceFactory) this.thirdProvider).get());
        }
    }
}
