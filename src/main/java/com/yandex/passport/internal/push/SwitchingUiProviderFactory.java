/*
 * Builds one of three objects chosen by caseIndex: a GreatAgainPushSubscriptionManager for 0, a
 * RoundaboutSlab for 1 and a DomikRouter for any other value. All branches draw from the same
 * eight provider slots in order, so what each slot must supply depends on the index. The
 * constructor parameter names follow the case 0 layout. get() casts each provider's value and
 * returns a new object on every call.
 */
package com.yandex.passport.internal.push;

import android.content.Context;

import com.yandex.passport.internal.LocaleAwareContext;
import com.yandex.passport.internal.account.MasterAccountList;
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever;
import com.yandex.passport.internal.dao.PushSubscriptionDao;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.properties.LoginProperties;
import com.yandex.passport.internal.properties.Properties;
import com.yandex.passport.internal.report.reporters.AccountReporter;
import com.yandex.passport.internal.report.reporters.AccountsReporter;
import com.yandex.passport.internal.report.reporters.BadgesReporter;
import com.yandex.passport.internal.ui.bouncer.BouncerActivity;
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;
import com.yandex.passport.internal.ui.bouncer.roundabout.LogoBrandingBinder;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutBottomsheetUi;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutComponent;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutDependencies;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutSlab;
import com.yandex.passport.internal.ui.domik.CommonViewModel;
import com.yandex.passport.internal.ui.domik.DomikRouter;
import com.yandex.passport.internal.util.Sha256Util;

import javax.inject.Provider;

public final class SwitchingUiProviderFactory implements Provider {

    /**
     * Selects the branch in get(). It is set once and never changed, so one instance always builds
     * the same kind of object.
     */
    public final int caseIndex;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    public final Provider fifthProvider;
    public final Provider sixthProvider;
    public final Provider seventhProvider;
    public final Provider eighthProvider;



    /**
     * Parameter order is the slot order. For index 1, the first slot must yield a BouncerActivity
     * and the eighth a BadgesReporter, whatever the parameter names say.
     */
    public SwitchingUiProviderFactory(final Provider uLoginProperties, final Provider uPushSubscriber,
                                    final Provider uBootstrappedAccountsRetriever, final Provider uPushSubscriptionDao,
                                    final Provider uSha256Util, final Provider uPushRegistrationHelper,
                                    final Provider uAccountReporter, final Provider uDatabaseHelper, int i ) {
        this.caseIndex = i;
        this.firstProvider = uLoginProperties;
        this.secondProvider = uPushSubscriber;
        this.thirdProvider = uBootstrappedAccountsRetriever;
        this.fourthProvider = uPushSubscriptionDao;
        this.fifthProvider = uSha256Util;
        this.sixthProvider = uPushRegistrationHelper;
        this.seventhProvider = uAccountReporter;
        this.eighthProvider = uDatabaseHelper;
    }


    @Override
    public Object get() {
        switch (this.caseIndex) {
            case 0:
                // Slots map by position to the manager's constructor. A provider of the wrong type
                // for its slot fails with ClassCastException when get() runs, not when the factory
                // is constructed.
                return new GreatAgainPushSubscriptionManager((Properties) this.firstProvider.get(), (PushSubscriber) this.secondProvider.get(), (BootstrappedAccountsRetriever) this.thirdProvider.get(), (PushSubscriptionDao) this.fourthProvider.get(), (Sha256Util) this.fifthProvider.get(), (PushRegistrationHelper) this.sixthProvider.get(), (AccountReporter) this.seventhProvider.get(), (DatabaseHelper) this.eighthProvider.get());

            case 1:
                // The same eight slots are read here as UI dependencies. The casts are not checked
                // until this point, so a misordered provider shows up only on the first get() for
                // index 1.
                return new RoundaboutSlab((BouncerActivity) this.firstProvider.get(), (LogoBrandingBinder) this.secondProvider.get(), (RoundaboutComponent) this.thirdProvider.get(), (RoundaboutBottomsheetUi) this.fourthProvider.get(), (RoundaboutDependencies) this.fifthProvider.get(), (BouncerWishSource) this.sixthProvider.get(), (AccountsReporter) this.seventhProvider.get(), (BadgesReporter) this.eighthProvider.get());

            // Any index other than 0 or 1 produces a DomikRouter, including negative values such
            // as -1 and larger values such as 5.
            default:
                // For this branch, slot one must yield a Context and slot eight a
                // LocaleAwareContext.
                return new DomikRouter((Context) this.firstProvider.get(), (CommonViewModel) this.secondProvider.get(), (FlagRepository) this.thirdProvider.get(), (LoginProperties) this.fourthProvider.get(), (AuthAnalyticsReporter) this.fifthProvider.get(), (MasterAccountList) this.sixthProvider.get(), (EventReporter) this.seventhProvider.get(), (LocaleAwareContext) this.eighthProvider.get());
        }
    }
}
