/*
 * One Provider class that builds one of five different objects, chosen by a caseIndex fixed at
 * construction. The four-argument constructor takes an explicit index for cases 0 to 3. The
 * DatabaseModule constructor always sets index 4, which reaches the default branch. Each get()
 * resolves the held providers and returns a new object; nothing is cached here except through the
 * Lazy built in case 0.
 */
package com.yandex.passport.internal.push;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.internal.database.auth_cookie.AuthCookieDao;
import com.yandex.passport.internal.database.auth_cookie.AuthCookieDependencies;
import com.yandex.passport.internal.di.module.DatabaseModule;
import com.yandex.passport.internal.report.reporters.AccountsReporter;
import com.yandex.passport.internal.sso.SsoContentProvider;
import com.yandex.passport.internal.sso.SsoDependencies;
import com.yandex.passport.internal.sso.announcing.AnnouncingDependencies;
import com.yandex.passport.internal.sso.announcing.SsoAccountsSyncHelper;
import com.yandex.passport.internal.storage.PreferenceStorage;
import com.yandex.passport.internal.ui.bouncer.BouncerActivity;
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;
import com.yandex.passport.internal.ui.bouncer.fallback.FallbackSlab;
import com.yandex.passport.internal.ui.bouncer.sloth.SlothDependencies;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverSlothSlab;
import com.yandex.passport.internal.ui.sloth.ActivityWishListener;
import com.yandex.passport.internal.ui.sloth.SlothUiFactory;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SwitchingAuthProviderFactory implements Provider {

    public final int caseIndex;
    /**
     * Typed Object because it holds a Provider in cases 0 to 3 and a DatabaseModule in the default
     * case; each branch casts it to the matching type.
     */
    public final Object moduleProvider;
    public final Provider firstProvider;
    public final Provider secondProvider;


    /**
     * The index must be 0 to 3 here. Any other value runs the default branch, whose cast of the
     * third argument to DatabaseModule throws ClassCastException unless that object is a
     * DatabaseModule.
     */
    public SwitchingAuthProviderFactory(final Provider firstProvider, final Provider secondProvider,
                                         final Provider thirdProvider, int i) {
        this.caseIndex = i;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.moduleProvider = thirdProvider;
    }

    @Override
    public Object get() {
        switch (this.caseIndex) {
            case 0:
                // The third provider is wrapped with DoubleCheck.lazy instead of being called. Its
                // value is therefore created on first use through the Lazy and reused after that.
                return new PassportPushRegistrationUseCase((CoroutineComponent) this.firstProvider.get(), (PreferenceStorage) this.secondProvider.get(), DoubleCheck.lazy((Provider) this.moduleProvider));

            case 1:
                return new SsoContentProvider((SsoDependencies) this.firstProvider.get(), (AnnouncingDependencies) this.secondProvider.get(), (SsoAccountsSyncHelper) ((Provider) this.moduleProvider).get());

            case 2:
                return new FallbackSlab((BouncerActivity) this.firstProvider.get(), (BouncerWishSource) this.secondProvider.get(), (AccountsReporter) ((Provider) this.moduleProvider).get());

            case 3:
                return new DeleteForeverSlothSlab((SlothUiFactory) this.firstProvider.get(), (SlothDependencies) this.secondProvider.get(), (ActivityWishListener) ((Provider) this.moduleProvider).get());

            default:
                AuthCookieDao authCookieDao = (AuthCookieDao) this.firstProvider.get();
                CoroutineComponent coroutineComponent = (CoroutineComponent) this.secondProvider.get();
                DatabaseModule module = (DatabaseModule) this.moduleProvider;
                // getClass() throws NullPointerException on a null module, so a missing module
                // fails here. The module's value is not otherwise read.
                module.getClass();
                return new AuthCookieDependencies(authCookieDao, coroutineComponent);
        }
    }

    public SwitchingAuthProviderFactory(final DatabaseModule module, final Provider firstProvider,
                                         final Provider secondProvider) {
        // Index 4 has no case label, so get() always takes the default branch for instances built
        // with this constructor.
        this.caseIndex = 4;
        this.moduleProvider = module;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }
}
