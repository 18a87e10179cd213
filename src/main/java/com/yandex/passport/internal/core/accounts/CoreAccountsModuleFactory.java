/*
 * Holds seven untyped providers and, depending on the caseIndex the caller passes in, builds
 * either an AccountSynchronizer (0) or a WebCardSlothPerformBinder (any other value). Both
 * products share the same slots, so the type behind a slot differs by case. For example, the third
 * slot yields an AccountsRefresher for case 0 but an EulaPerformer otherwise. A new object is
 * built on every call.
 */
package com.yandex.passport.internal.core.accounts;

import com.yandex.passport.internal.analytics.SyncReporter;
import com.yandex.passport.internal.sloth.performers.CredentialManagerLoginPerformer;
import com.yandex.passport.internal.sloth.performers.EulaPerformer;
import com.yandex.passport.internal.sloth.performers.PhoneRegionPerformer;
import com.yandex.passport.internal.sloth.performers.SavedExperimentsPerformer;
import com.yandex.passport.internal.sloth.performers.WebAuthNAvailabilityPerformer;
import com.yandex.passport.internal.sloth.performers.webcard.ChangePasswordPerformer;
import com.yandex.passport.internal.sloth.performers.webcard.SetPopupSizePerformer;
import com.yandex.passport.internal.sloth.performers.webcard.WebCardSlothPerformBinder;

import javax.inject.Provider;

// Shared factory: caseIndex selects which object is built from the same seven providers.
public final class CoreAccountsModuleFactory implements Provider {
    public final int caseIndex;

    public final Provider firstProvider;

    public final Provider secondProvider;

    public final Provider thirdProvider;

    public final Provider fourthProvider;

    public final Provider fifthProvider;

    public final Provider sixthProvider;

    public final Provider seventhProvider;

    /**
     * caseIndex is the last argument and comes from the caller, so any int is accepted. Every
     * value other than 0 falls through to the binder.
     */
    public CoreAccountsModuleFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, Provider fifthProvider, Provider sixthProvider, Provider seventhProvider, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
    }

    @Override  // javax.inject.Provider
    public final Object get() {
        switch (this.caseIndex) {
            // Only the third, sixth and seventh slots are read here; the other four providers are
            // never queried in this case.
            case 0:
                // Argument order must match the constructor: the providers map positionally,
                // and a mismatch only fails at run time with a ClassCastException.
                return new AccountSynchronizer(
                        (BootstrappedAccountsRetriever) this.sixthProvider.get(),
                        (AccountsRefresher) this.thirdProvider.get(),
                        (SyncReporter) this.seventhProvider.get());
            // The binder's arguments are not read in slot order: its third argument comes from
            // sixthProvider and its fifth from thirdProvider. Any renumbering of slots means
            // checking each cast by hand.
            default:
                return new WebCardSlothPerformBinder(
                        (ChangePasswordPerformer) this.firstProvider.get(),
                        (SetPopupSizePerformer) this.secondProvider.get(),
                        (PhoneRegionPerformer) this.sixthProvider.get(),
                        (SavedExperimentsPerformer) this.fourthProvider.get(),
                        (EulaPerformer) this.thirdProvider.get(),
                        (CredentialManagerLoginPerformer) this.fifthProvider.get(),
                        (WebAuthNAvailabilityPerformer) this.seventhProvider.get());
        }
    }
}
