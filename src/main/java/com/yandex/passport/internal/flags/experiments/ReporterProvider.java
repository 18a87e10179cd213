/*
 * Builds one of six objects by id from the single delegate provider: an ExperimentsParser,
 * EnvironmentReporter, LinkHandlingReporter, DataStoreManager, ErrorSlabView or
 * AccountsTitleRoundabout. Each get() makes a new instance and queries the delegate once.
 */
package com.yandex.passport.internal.flags.experiments;

import android.app.Activity;

import com.yandex.passport.internal.report.EnvironmentReporter;
import com.yandex.passport.internal.report.EventReporter;
import com.yandex.passport.internal.report.EventSink;
import com.yandex.passport.internal.report.reporters.LinkHandlingReporter;
import com.yandex.passport.internal.report.reporters.ToggleReporter;
import com.yandex.passport.internal.storage.datastore.DataStoreManager;
import com.yandex.passport.internal.ui.bouncer.error.ErrorSlabView;
import com.yandex.passport.internal.ui.bouncer.roundabout.AccountsTitleRoundabout;

import javax.inject.Provider;

public final class ReporterProvider implements Provider {
    public final int id;
    /**
     * Must supply ToggleReporter, EventSink, EventReporter, DataStore or Activity for ids 0 to 4,
     * and Activity for any other id.
     */
    public final Provider primaryProvider;

    public ReporterProvider(Provider provider, int i) {
        this.id = i;
        this.primaryProvider = provider;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0:
                return new ExperimentsParser((ToggleReporter) this.primaryProvider.get());
            case 1:
                return new EnvironmentReporter((EventSink) this.primaryProvider.get());
            case 2:
                return new LinkHandlingReporter((EventReporter) this.primaryProvider.get());
            case 3:
                // Slot type is DataStore for this id alone.
                return new DataStoreManager((androidx.datastore.core.DataStore) this.primaryProvider.get());
            case 4:
                // Id 4 and every higher or unlisted id take an Activity, so the same Activity
                // provider works for either view.
                return new ErrorSlabView((Activity) this.primaryProvider.get());
            default:
                return new AccountsTitleRoundabout((Activity) this.primaryProvider.get());
        }
    }
}
