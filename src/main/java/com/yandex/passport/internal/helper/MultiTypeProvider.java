/*
 * One provider class serves eight bindings: the integer type chosen at construction decides, on
 * every get() call, which class is built from the two wrapped providers. Values 0 through 6 map to
 * specific cases. Any other value, negative or above 6, falls to the default branch, which builds
 * a MetricsPerformer.
 */
package com.yandex.passport.internal.helper;

import android.content.Context;

import com.yandex.passport.common.SystemTimeProvider;
import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.network.backend.requests.DisablePhonishRequest;
import com.yandex.passport.internal.report.EventReporter;
import com.yandex.passport.internal.report.reporters.AccountReporter;
import com.yandex.passport.internal.report.reporters.AnnouncementReporter;
import com.yandex.passport.internal.ui.bouncer.model.middleware.DeleteBlockedMiddleware;
import com.yandex.passport.internal.ui.lang.LocaleController;
import com.yandex.passport.internal.ui.sloth.ActivityWishListener;
import com.yandex.passport.internal.ui.sloth.SlabProvider;
import com.yandex.passport.internal.ui.sloth.SlothUiFactory;
import com.yandex.passport.internal.usecase.DeleteAccountUseCase;
import com.yandex.passport.internal.usecase.DisablePhonishUseCase;
import com.yandex.passport.sloth.SlothActionReporter;
import com.yandex.passport.sloth.command.performers.MetricsPerformer;

public final class MultiTypeProvider implements javax.inject.Provider {
    /**
     * Fixed at construction. It must agree with what the two untyped providers return, because
     * their results are cast according to the selected case.
     */
    public final int type;
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider secondProvider;

    public MultiTypeProvider(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, int type) {
        this.type = type;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        // For example, type 4 takes a Context from firstProvider and a LocaleHelper from
        // secondProvider to build a LocaleController. Java evaluates arguments left to right, so
        // firstProvider is always called before secondProvider.
        switch (this.type) {
            case 0:
                return new AccountLastActionHelper((DatabaseHelper) this.firstProvider.get(), (SystemTimeProvider) this.secondProvider.get());
            case 1:
                return new AnnouncementReporter((EventReporter) this.firstProvider.get(), (FeatureFlags) this.secondProvider.get());
            case 2:
                return new AccountReporter((EventReporter) this.firstProvider.get(), (FeatureFlags) this.secondProvider.get());
            case 3:
                return new DeleteBlockedMiddleware((BootstrappedAccountsRetriever) this.firstProvider.get(), (DeleteAccountUseCase) this.secondProvider.get());
            case 4:
                return new LocaleController((Context) this.firstProvider.get(), (LocaleHelper) this.secondProvider.get());
            case 5:
                return new SlabProvider((SlothUiFactory) this.firstProvider.get(), (ActivityWishListener) this.secondProvider.get());
            case 6:
                return new DisablePhonishUseCase((CoroutineComponent) this.firstProvider.get(), (DisablePhonishRequest) this.secondProvider.get());
            // Reached for every value not matched above, including negatives. The providers must
            // then yield a SlothActionReporter and a sloth EventReporter, or the casts throw
            // ClassCastException.
            default:
                return new MetricsPerformer((SlothActionReporter) this.firstProvider.get(), (com.yandex.passport.sloth.EventReporter) this.secondProvider.get());
        }
    }
}
