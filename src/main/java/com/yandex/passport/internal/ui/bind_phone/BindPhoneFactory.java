/*
 * Supplies, on each get call, a newly built object for one of three bindings, with the choice
 * fixed at construction by switchId. The six provider slots are shared by all branches, but each
 * branch reads them in its own order and casts the results to the types its constructor needs, so
 * which provider belongs in which slot depends on switchId. The second constructor fixes switchId
 * at 2 and places its typed providers in the slots the default branch reads.
 */
package com.yandex.passport.internal.ui.bind_phone;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.common.ui.lang.LocaleProvider;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.network.client.ClientChooser;
import com.yandex.passport.internal.report.reporters.AuthReporter;
import com.yandex.passport.internal.ui.account_upgrade.SwitchingProvider;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverProvider;
import com.yandex.passport.internal.usecase.CountrySuggestionUseCase;
import com.yandex.passport.internal.usecase.FetchMasterAccountUseCase;
import com.yandex.passport.internal.usecase.FetchSuggestedLanguageUseCase;
import com.yandex.passport.internal.usecase.GetAllUserInfoUseCase;
import com.yandex.passport.sloth.ErrorProcessor;
import com.yandex.passport.sloth.EventReporter;
import com.yandex.passport.sloth.FinishProcessor;
import com.yandex.passport.sloth.data.SlothParams;
import com.yandex.passport.sloth.dependencies.AccountDataProvider;
import com.yandex.passport.sloth.url.UrlChecker;
import com.yandex.passport.sloth.url.UrlProcessorDependencies;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * One provider class serves three bindings, chosen by switchId: 0 builds BindPhoneInteractor, 1 builds
 * FetchMasterAccountUseCase, and any other value builds UrlProcessorDependencies.
 */
public final class BindPhoneFactory implements Provider {
    /**
     * Chooses the branch in get; it is final and set in both constructors, so one instance always
     * builds the same kind of object.
     */
    public final int switchId;
    public final Provider fourthProvider;
    public final Provider fifthProvider;
    public final Provider sixthProvider;
    /**
     * The slot fields are named by position in the first constructor's parameter list, not by
     * meaning: firstProvider holds the ClientChooser source in branch 0, coroutine dispatchers in
     * branch 1 and the FinishProcessor source in the default branch.
     */
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;

    /**
     * Stores providers in parameter order, provider into firstProvider through provider5 into
     * sixthProvider; a switchId other than 0 or 1 sends get to the default branch, whose casts
     * need the slot types the second constructor declares.
     */
    public BindPhoneFactory(Provider provider, Provider provider1, Provider provider2, Provider provider3, Provider provider4,
            Provider provider5, int switchId) {
        this.switchId = switchId;
        this.firstProvider = provider;
        this.secondProvider = provider1;
        this.thirdProvider = provider2;
        this.fourthProvider = provider3;
        this.fifthProvider = provider4;
        this.sixthProvider = provider5;
    }

    @Override
    public final Object get() {
        // Each call fetches all six dependencies again from their providers and constructs a new
        // object; nothing is cached here.
        switch (this.switchId) {
            case 0:
                {
                    // Branch 0 reads the slots first to sixth in order, matching the
                    // BindPhoneInteractor constructor's parameter order.
                    ClientChooser clientChooser = (ClientChooser) firstProvider.get();
                    BootstrappedAccountsRetriever accountsRetriever = (BootstrappedAccountsRetriever) secondProvider.get();
                    AccountsUpdater accountsUpdater = (AccountsUpdater) thirdProvider.get();
                    FetchSuggestedLanguageUseCase fetchSuggestedLanguageUseCase = (FetchSuggestedLanguageUseCase) fourthProvider.get();
                    CountrySuggestionUseCase countrySuggestionUseCase = (CountrySuggestionUseCase) fifthProvider.get();
                    CoroutineComponent coroutineDispatchers = (CoroutineComponent) sixthProvider.get();
                    return new BindPhoneInteractor(clientChooser, accountsRetriever, accountsUpdater, fetchSuggestedLanguageUseCase,
                            countrySuggestionUseCase, coroutineDispatchers);
                }
            case 1:
                {
                    // Branch 1 also reads first to sixth in order; a provider yielding another
                    // type fails with ClassCastException at its cast.
                    CoroutineComponent coroutineDispatchers = (CoroutineComponent) firstProvider.get();
                    GetAllUserInfoUseCase getAllUserInfoUseCase = (GetAllUserInfoUseCase) secondProvider.get();
                    AuthReporter authReporter = (AuthReporter) thirdProvider.get();
                    FlagRepository flagRepository = (FlagRepository) fourthProvider.get();
                    DatabaseHelper databaseHelper = (DatabaseHelper) fifthProvider.get();
                    LocaleProvider localeProvider = (LocaleProvider) sixthProvider.get();
                    return new FetchMasterAccountUseCase(coroutineDispatchers, getAllUserInfoUseCase, authReporter, flagRepository,
                            databaseHelper, localeProvider);
                }
            // The default branch casts the fourth, fifth and sixth providers themselves to
            // InstanceFactory, SwitchingProvider and DeleteForeverProvider before calling get, so
            // those slots must hold exactly those classes.
            default:
                {
                    // The params are the factory's stored instance, so the same SlothParams
                    // object is reused on every call.
                    SlothParams params = (SlothParams) ((InstanceFactory) fourthProvider).get();
                    AccountDataProvider accountDataProvider = (AccountDataProvider) ((SwitchingProvider) fifthProvider)
                            .get();
                    UrlChecker databaseProvider = (UrlChecker) ((DeleteForeverProvider) sixthProvider).get();
                    // The remaining three slots are plain providers and are read after the typed
                    // ones.
                    FinishProcessor backButtonBinder = (FinishProcessor) firstProvider.get();
                    ErrorProcessor eventReporter = (ErrorProcessor) secondProvider.get();
                    EventReporter settings = (EventReporter) thirdProvider.get();
                    return new UrlProcessorDependencies(params, accountDataProvider, databaseProvider, backButtonBinder, eventReporter,
                            settings);
                }
        }
    }

    public BindPhoneFactory(InstanceFactory paramsFactory, SwitchingProvider accountDataProvider,
            DeleteForeverProvider databaseProvider, Provider backButtonBinderProvider, Provider eventReporterProvider,
            Provider settingsProvider) {
        // Fixes switchId at 2 so get always takes the default branch, and fills the fourth to
        // sixth slots first, then the first to third, mirroring the order in which that branch
        // reads them.
        this.switchId = 2;
        this.fourthProvider = paramsFactory;
        this.fifthProvider = accountDataProvider;
        this.sixthProvider = databaseProvider;
        this.firstProvider = backButtonBinderProvider;
        this.secondProvider = eventReporterProvider;
        this.thirdProvider = settingsProvider;
    }
}
