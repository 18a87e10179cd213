/*
 * Supplies one of four objects by id. Ids 0 to 2 treat the held object as a Provider and wrap its
 * result in a new ExperimentsOverrides, ReportContext or PreferenceStorage on each call. Any other
 * id treats it as SlothDependencies and returns its report delegate after a non-null check.
 */
package com.yandex.passport.internal.flags.experiments;

import android.content.Context;

import com.yandex.passport.internal.LocaleAwareContext;
import com.yandex.passport.internal.report.ReportContext;
import com.yandex.passport.internal.storage.PreferenceStorage;
import com.yandex.passport.sloth.dependencies.SlothDependencies;
import com.yandex.passport.sloth.dependencies.SlothReporter;

import javax.inject.Provider;

public final class ContextProvider implements Provider {
    public final int id;
    /**
     * Typed Object because it is a Provider for ids 0 to 2 but a SlothDependencies for every other
     * id.
     */
    public final Object primaryProvider;

    public ContextProvider(int i, Object obj) {
        this.id = i;
        this.primaryProvider = obj;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0:
                return new ExperimentsOverrides((Context) ((Provider) this.primaryProvider).get());
            case 1:
                return new ReportContext((LocaleAwareContext) ((Provider) this.primaryProvider).get());
            case 2:
                return new PreferenceStorage((Context) ((Provider) this.primaryProvider).get());
            default:
                {
                    SlothReporter reportDelegate = ((SlothDependencies) this.primaryProvider).getReportDelegate();
                    dagger.internal.Preconditions.checkNotNullFromProvides(reportDelegate);
                    return reportDelegate;
                }
        }
    }
}
