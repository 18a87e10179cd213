/*
 * Builds one of three objects, picked by id, from five delegate providers: id 0 gives an
 * ExperimentsFetcher, id 1 a DiaryUploadUseCase and any other id a LogoBrandingBinder. Each get()
 * calls the delegates in argument order, primary then A to D, and constructs a fresh instance, so
 * repeated calls never return the same object from here. What each slot must supply changes with
 * id; a mismatch surfaces as ClassCastException inside get().
 */
package com.yandex.passport.internal.flags.experiments;

import com.yandex.passport.common.SystemTimeProvider;
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.network.backend.requests.ExperimentsRequest;
import com.yandex.passport.internal.report.diary.DiaryReporter;
import com.yandex.passport.internal.report.diary.DiaryUploadDaoWrapper;
import com.yandex.passport.internal.report.diary.DiaryUploadUseCase;
import com.yandex.passport.internal.report.reporters.ToggleReporter;
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;
import com.yandex.passport.internal.ui.bouncer.roundabout.AccountsTitleRoundabout;
import com.yandex.passport.internal.ui.bouncer.roundabout.BrandingImageBinder;
import com.yandex.passport.internal.ui.bouncer.roundabout.LogoBrandingBinder;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutLogoView;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutView;

import javax.inject.Provider;

public final class ExperimentsDependenciesProvider implements Provider {
    public final int id;
    public final Provider primaryProvider;
    public final Provider providerA;
    public final Provider providerB;
    public final Provider providerC;
    /**
     * Last slot: AnalyticalIdentifiersProvider for id 0, DiaryReporter for id 1 and
     * BrandingImageBinder otherwise.
     */
    public final Provider providerD;

    /**
     * Five providers, then the id; swapping slots still compiles but fails at get() because every
     * slot is a raw Provider.
     */
    public ExperimentsDependenciesProvider(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, int i) {
        this.id = i;
        this.primaryProvider = provider;
        this.providerA = provider2;
        this.providerB = provider3;
        this.providerC = provider4;
        this.providerD = provider5;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0:
                return new ExperimentsFetcher((ExperimentsRequest) this.primaryProvider.get(), (ExperimentsHolder) this.providerA.get(), (ExperimentsParser) this.providerB.get(), (ToggleReporter) this.providerC.get(), (AnalyticalIdentifiersProvider) this.providerD.get());
            case 1:
                return new DiaryUploadUseCase((CoroutineDispatchers) this.primaryProvider.get(), (FlagRepository) this.providerA.get(), (DiaryUploadDaoWrapper) this.providerB.get(), (SystemTimeProvider) this.providerC.get(), (DiaryReporter) this.providerD.get());
            default:
                return new LogoBrandingBinder((RoundaboutView) this.primaryProvider.get(), (BouncerWishSource) this.providerA.get(), (AccountsTitleRoundabout) this.providerB.get(), (RoundaboutLogoView) this.providerC.get(), (BrandingImageBinder) this.providerD.get());
        }
    }
}
