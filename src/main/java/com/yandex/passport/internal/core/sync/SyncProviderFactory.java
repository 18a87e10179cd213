package com.yandex.passport.internal.core.sync;

import android.app.Activity;
import android.content.Context;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever;
import com.yandex.passport.internal.database.diary.DiaryDao;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.report.diary.DiaryEntityRecorder;
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;
import com.yandex.passport.internal.ui.bouncer.loading.ProgressLoadingBinder;
import com.yandex.passport.internal.ui.bouncer.loading.ProgressLoadingView;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutSlab;
import com.yandex.passport.internal.ui.domik.CommonViewModel;
import com.yandex.passport.internal.ui.domik.RegistrationNavigator;

import javax.inject.Provider;

/**
 * Builds one of five unrelated objects from two providers, chosen by classId; each case casts the
 * provider values, so provider order must match the constructor it feeds.
 */
public final class SyncProviderFactory implements Provider {
    // Selects which object get() builds
    public final int classId;
    public final Provider primaryProvider;
    public final Provider secondaryProvider;

    public SyncProviderFactory(Provider primaryProvider, Provider secondaryProvider, int classId) {
        this.classId = classId;
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Any classId other than 0 to 3 falls to the default branch, so an unknown id quietly
        // yields a RoundaboutSlab rather than failing.
        switch (this.classId) {
            case 0:
                // Both providers are read on every call, so each get() returns a new instance.
                return new SyncAdapter((Context) this.primaryProvider.get(), (BootstrappedAccountsRetriever) this.secondaryProvider.get());
            case 1:
                return new RegistrationNavigator((CommonViewModel) this.primaryProvider.get(), (FlagRepository) this.secondaryProvider.get());
            case 2:
                return new DiaryEntityRecorder((DiaryDao) this.primaryProvider.get(), (CoroutineDispatchers) this.secondaryProvider.get());
            case 3:
                return new ProgressLoadingBinder((ProgressLoadingView) this.primaryProvider.get(), (BouncerWishSource) this.secondaryProvider.get());
            default:
                return new RoundaboutSlab((Activity) this.primaryProvider.get(), (BouncerWishSource) this.secondaryProvider.get());
        }
    }
}
