/*
 * A single Provider type serves several unrelated dependencies, chosen by the integer passed to
 * the constructor. kind holds the object each case draws from, and get casts it to the type that
 * case expects. Because of this, a source value paired with the wrong kind object fails with a
 * ClassCastException when get is called rather than at construction.
 */
package com.yandex.passport.internal.ui.account_upgrade;

import android.content.Context;

import checks.NullChecks;

import com.yandex.passport.internal.badges.BadgesRepositoryProvider;
import com.yandex.passport.internal.properties.ProgressProperties;
import com.yandex.passport.internal.ui.bouncer.BouncerActivityDependencies;
import com.yandex.passport.internal.ui.bouncer.ParamProvider;
import com.yandex.passport.internal.upgrader.AccountUpgraderImpl;
import com.yandex.passport.sloth.AccountItemBinding;
import com.yandex.passport.sloth.dependencies.AccountDataProvider;
import com.yandex.passport.sloth.dependencies.SlothDependencies;

import javax.inject.Provider;

public final class SwitchingProvider implements Provider {
    public final Object kind;
    public final int source;

    public SwitchingProvider(int i, Object obj) {
        this.source = i;
        this.kind = obj;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Any value other than 0, 1 or 2, including negative ones, reaches the default branch,
        // which treats kind as SlothDependencies.
        switch (this.source) {
            case 0:
                // Case 0 builds a new AccountUpgradeUi on every call, so no instance is shared
                // between callers.
                AccountUpgraderImpl accountUpgraderImpl = (AccountUpgraderImpl) ((BadgesRepositoryProvider) this.kind).get();
                return new AccountUpgradeUi(accountUpgraderImpl);
            case 1:
                // Case 1 and the default return an object already held by kind, after a null
                // check, instead of constructing one.
                ProgressProperties progressProperties = ((BouncerActivityDependencies) this.kind).progressProperties;
                NullChecks.checkNotNull(progressProperties);
                return progressProperties;
            case 2:
                Context fromContext = (Context) ((ParamProvider) this.kind).get();
                return new AccountItemBinding(fromContext);
            default:
                Object obj = this.kind;
                AccountDataProvider accountDataProvider = ((SlothDependencies) obj).getBaseUrlProvider();
                NullChecks.checkNotNull(accountDataProvider);
                return accountDataProvider;
        }
    }
}
