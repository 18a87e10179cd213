/*
 * A javax.inject.Provider that builds one of four objects, chosen by variant, from the three
 * providers given at construction. Each get() calls the needed providers and creates a new
 * instance, so nothing is cached here.
 */
package com.yandex.passport.internal.report;

import android.app.Activity;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.flags.experiments.ReporterProvider;
import com.yandex.passport.internal.di.module.CoroutineSlothPerformersProvider;
import com.yandex.passport.internal.properties.Properties;
import com.yandex.passport.internal.report.reporters.WebAuthnReporter;
import com.yandex.passport.internal.sloth.performers.WebAuthNAvailabilityPerformer;
import com.yandex.passport.internal.sloth.webauthn.WebAuthNCommandHandler;
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;
import com.yandex.passport.internal.ui.bouncer.error.BouncerErrorView;
import com.yandex.passport.internal.ui.bouncer.error.ErrorSlabUi;
import com.yandex.passport.internal.ui.bouncer.error.ErrorSlabView;
import com.yandex.passport.internal.ui.bouncer.roundabout.DeleteAccountDialog;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedAccountSlab;

import javax.inject.Provider;

public final class ModuleFactory implements Provider {
    // selects which object get() builds
    public final int variant;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;

    public ModuleFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, int variant) {
        this.variant = variant;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Variant 0 builds an EventReporter from a sink, a report context and feature flags.
        // Variant 1 builds a WebAuthN availability performer, and variant 2 builds a badged
        // account slab. Every value outside 0 to 2 falls to the default branch.
        switch (this.variant) {
            case 0:
                return new EventReporter((EventSink) this.firstProvider.get(), (ReportContext) this.secondProvider.get(), (FeatureFlags) this.thirdProvider.get());
            case 1:
                return new WebAuthNAvailabilityPerformer((WebAuthNCommandHandler) this.firstProvider.get(), (Properties) this.secondProvider.get(), (WebAuthnReporter) this.thirdProvider.get());
            case 2:
                return new BadgedAccountSlab((Activity) this.firstProvider.get(), (BouncerWishSource) this.secondProvider.get(), (DeleteAccountDialog) this.thirdProvider.get());
            default:
                // Here the second and third providers themselves are cast to concrete provider
                // classes before get() is called. They must be those exact types or a
                // ClassCastException is thrown. The first provider still goes through plain
                // Provider.get().
                return new ErrorSlabUi((Activity) this.firstProvider.get(), (ErrorSlabView) ((ReporterProvider) this.secondProvider).get(), (BouncerErrorView) ((CoroutineSlothPerformersProvider) this.thirdProvider).get());
        }
    }
}
