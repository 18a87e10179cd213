/*
 * A javax.inject.Provider whose get() picks one of three dependencies by the integer variant. Each
 * dependency is read from the single source object supplied at construction.
 */
package com.yandex.passport.internal.report;

import com.yandex.passport.internal.properties.ProgressProperties;

import io.appmetrica.analytics.IReporterYandex;

import javax.inject.Provider;

public final class DependencyProvider implements Provider {
    // selects which dependency get() hands out
    public final int variant;
    public final Object source;

    public DependencyProvider(int variant, Object source) {
        this.variant = variant;
        this.source = source;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Variant 0 unwraps an IReporterYandex from a dagger InstanceFactory and wraps it in a new
        // MetricaReporter on every call. Variant 1 returns the progressProperties field of the
        // source. Any other value, not just 2, falls to the default branch. The source must match
        // the variant's cast, or get() throws ClassCastException.
        switch (this.variant) {
            case 0:
                IReporterYandex reporter = (IReporterYandex) ((dagger.internal.InstanceFactory) this.source).get();
                return new MetricaReporter(reporter);
            case 1:
                ProgressProperties progressProperties = ((com.yandex.passport.internal.ui.challenge.delete.AccountItemBinding) this.source).progressProperties;
                // Dagger's check throws NullPointerException when the field is null, so a null
                // never leaves get() in this branch or the default one.
                dagger.internal.Preconditions.checkNotNullFromProvides(progressProperties);
                return progressProperties;
            default:
                com.yandex.passport.sloth.ui.dependencies.ActivityAttacher activityAttacher = ((com.yandex.passport.sloth.ui.dependencies.SlothDependencies) this.source).activityAttacher;
                dagger.internal.Preconditions.checkNotNullFromProvides(activityAttacher);
                return activityAttacher;
        }
    }
}
