package com.yandex.passport.internal.core.sync;

import android.app.Activity;
import android.content.Context;

import com.yandex.passport.common.CommonSettings;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.database.diary.DiaryDao;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.push.PushHelper;
import com.yandex.passport.internal.report.diary.DiaryRecorder;
import com.yandex.passport.internal.ui.bouncer.BouncerActions;
import com.yandex.passport.internal.ui.bouncer.loading.LoadingRenderer;
import com.yandex.passport.internal.ui.bouncer.loading.LoadingUi;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutRenderer;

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
        // yields a RoundaboutRenderer rather than failing.
        switch (this.classId) {
            case 0:
                // Both providers are read on every call, so each get() returns a new instance.
                return new SyncAdapter((Context) this.primaryProvider.get(), (AccountsRetriever) this.secondaryProvider.get());
            case 1:
                return new PushHelper((CommonSettings) this.primaryProvider.get(), (FlagRepository) this.secondaryProvider.get());
            case 2:
                return new DiaryRecorder((DiaryDao) this.primaryProvider.get(), (CoroutineDispatchers) this.secondaryProvider.get());
            case 3:
                return new LoadingRenderer((LoadingUi) this.primaryProvider.get(), (BouncerActions) this.secondaryProvider.get());
            default:
                return new RoundaboutRenderer((Activity) this.primaryProvider.get(), (BouncerActions) this.secondaryProvider.get());
        }
    }
}
