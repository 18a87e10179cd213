/*
 * Builds one of seven unrelated objects from two providers, chosen by an id fixed at construction:
 * 0 through 5 map to specific classes, and any other value builds AuthSdkDependencies. The
 * providers are raw and are cast per branch, so the pair passed in must match that branch's types
 * in order, or get() throws ClassCastException. Both providers are queried and a new object is
 * constructed on every call.
 */
package com.yandex.passport.internal.common;

import android.app.Activity;
import android.content.Context;

import com.yandex.passport.common.SystemTimeProvider;
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever;
import com.yandex.passport.internal.core.linkage.LinkageCandidateFinder;
import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.properties.Properties;
import com.yandex.passport.internal.report.EventReporter;
import com.yandex.passport.internal.report.diary.DiaryArgumentsRecorder;
import com.yandex.passport.internal.report.diary.DiaryEntityRecorder;
import com.yandex.passport.internal.report.reporters.PasswordReporter;
import com.yandex.passport.internal.sloth.performers.webcard.PopupSizeChannelHolder;
import com.yandex.passport.internal.sloth.performers.webcard.SetPopupSizePerformer;
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;
import com.yandex.passport.internal.ui.bouncer.sloth.SlothWishConsumer;
import com.yandex.passport.internal.ui.sloth.ActivityWishListener;
import com.yandex.passport.internal.ui.sloth.SlothUiFactory;
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkDependencies;

import javax.inject.Provider;

public final class MultiFactory implements Provider {

    /**
     * Selects the branch in get(); it cannot change after construction.
     */
    public final int id;
    public final Provider firstProvider;
    public final Provider secondProvider;

    public MultiFactory(Provider provider, Provider provider2, int i) {
        this.id = i;
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // For example, id 3 casts the first provider's value to EventReporter and the second to
        // FeatureFlags to build a PasswordReporter.
        switch (this.id) {
            case 0:
                return new ApplicationDetailsProviderImpl((Context) this.firstProvider.get(), (Properties) this.secondProvider.get());
            case 1:
                return new LinkageCandidateFinder((BootstrappedAccountsRetriever) this.firstProvider.get(), (SystemTimeProvider) this.secondProvider.get());
            case 2:
                return new DiaryArgumentsRecorder((SystemTimeProvider) this.firstProvider.get(), (DiaryEntityRecorder) this.secondProvider.get());
            case 3:
                return new PasswordReporter((EventReporter) this.firstProvider.get(), (FeatureFlags) this.secondProvider.get());
            case 4:
                return new SetPopupSizePerformer((PopupSizeChannelHolder) this.firstProvider.get(), (FlagRepository) this.secondProvider.get());
            case 5:
                return new SlothWishConsumer((Activity) this.firstProvider.get(), (BouncerWishSource) this.secondProvider.get());
            // Handles 6 and every unlisted id, negatives included.
            default:
                return new AuthSdkDependencies((SlothUiFactory) this.firstProvider.get(), (ActivityWishListener) this.secondProvider.get());
        }
    }
}
