/*
 * Builds one of five unrelated objects from two raw providers, chosen by caseIndex:
 * MasterTokenEncrypter (0), ExperimentsProvider (1), FlagGatedReporter (2), RoundaboutLogoView
 * (3), and WishReportingDelegate for any other value. The three-argument constructor takes the
 * case from the caller, while the DependencyProvider constructor fixes it at 4. The casts in get()
 * are the only type check, and each call returns a new instance.
 */
package com.yandex.passport.internal.core.accounts;

import android.app.Activity;
import android.content.Context;

import com.yandex.passport.common.ui.lang.LocaleProvider;
import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.flags.experiments.ExperimentsOverrides;
import com.yandex.passport.internal.flags.experiments.ExperimentsProvider;
import com.yandex.passport.internal.report.EventReporter;
import com.yandex.passport.internal.report.reporters.FlagGatedReporter;
import com.yandex.passport.internal.storage.PreferenceStorage;
import com.yandex.passport.internal.ui.bouncer.DependencyProvider;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutLogoView;
import com.yandex.passport.sloth.ui.UiEventForwarder;
import com.yandex.passport.sloth.ui.WishReportingDelegate;
import com.yandex.passport.sloth.ui.dependencies.SlothEventListener;

import javax.inject.Provider;

public final class ServiceFactory implements Provider {
    public final int caseIndex;

    public final Provider secondProvider;

    public final Provider firstProvider;

    public ServiceFactory(Provider firstProvider, Provider secondProvider, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    /**
     * The argument order is swapped compared with the other constructor: the DependencyProvider
     * comes first and is stored in secondProvider.
     */
    public ServiceFactory(DependencyProvider secondProvider, Provider firstProvider) {
        this.caseIndex = 4;
        this.secondProvider = secondProvider;
        this.firstProvider = firstProvider;
    }

    @Override
    public final Object get() {
        switch (this.caseIndex) {
            case 0:
                return new MasterTokenEncrypter(
                        (Context) this.firstProvider.get(),
                        (PreferenceStorage) this.secondProvider.get());
            case 1:
                return new ExperimentsProvider(
                        (ExperimentsOverrides) this.firstProvider.get(),
                        (FlagRepository) this.secondProvider.get());
            case 2:
                return new FlagGatedReporter(
                        (EventReporter) this.firstProvider.get(),
                        (FeatureFlags) this.secondProvider.get());
            case 3:
                return new RoundaboutLogoView(
                        (Activity) this.firstProvider.get(),
                        (LocaleProvider) this.secondProvider.get());
            // secondProvider is cast to DependencyProvider here. A three-argument instance with
            // caseIndex 4 or higher must therefore also pass a DependencyProvider in that slot, or
            // get() throws ClassCastException.
            default:
                return new WishReportingDelegate(
                        (SlothEventListener) ((DependencyProvider) this.secondProvider).get(),
                        (UiEventForwarder) this.firstProvider.get());
        }
    }
}
