/*
 * Assembles a BouncerResultHandler from fourteen injected providers: the activity, sloth
 * component, layout and wish source, the slabs and loading binders used for each bouncer state,
 * the web case controller, and the accounts reporter and event timeline. Nothing is fetched at
 * construction; each get call pulls every dependency from its provider and passes them to the
 * handler's constructor positionally. A new handler is built on every call, while whether its
 * parts are shared between handlers depends on the providers.
 */
package com.yandex.passport.internal.ui.bouncer;

import android.app.Activity;

import com.yandex.passport.internal.report.EventTimeline;
import com.yandex.passport.internal.report.reporters.AccountsReporter;
import com.yandex.passport.internal.ui.bouncer.error.ErrorSlab;
import com.yandex.passport.internal.ui.bouncer.error.WrongAccountSlab;
import com.yandex.passport.internal.ui.bouncer.fallback.FallbackSlab;
import com.yandex.passport.internal.ui.bouncer.loading.ProgressLoadingBinder;
import com.yandex.passport.internal.ui.bouncer.loading.ViewLoadingBinder;
import com.yandex.passport.internal.ui.bouncer.loading.WaitConnectionSlab;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutSlab;
import com.yandex.passport.internal.ui.bouncer.sloth.SlothComponent;
import com.yandex.passport.internal.ui.common.web.WebCaseController;

import javax.inject.Provider;

public final class BouncerFactory implements Provider {
    /**
     * Fields keep the same order as the constructor parameters and the BouncerResultHandler
     * arguments, so a new dependency goes in the same position in all three places.
     */
    public final Provider<Activity> activityProvider;
    public final Provider<SlothComponent> slothComponentProvider;
    public final Provider<BouncerLayout> uiProvider;
    public final Provider<BouncerWishSource> wishSourceProvider;
    public final Provider<RoundaboutSlab> roundaboutSlabProvider;
    public final Provider<ProgressLoadingBinder> progressLoadingBinderProvider;
    public final Provider<ViewLoadingBinder> viewLoadingBinderProvider;
    public final Provider<ErrorSlab> errorSlabProvider;
    public final Provider<FallbackSlab> fallbackSlabProvider;
    public final Provider<WebCaseController> webCaseControllerProvider;
    public final Provider<WrongAccountSlab> wrongAccountSlabProvider;
    public final Provider<WaitConnectionSlab> waitConnectionSlabProvider;
    public final Provider<AccountsReporter> accountsReporterProvider;
    public final Provider<EventTimeline> eventTimelineProvider;

    /**
     * Only stores the providers, so no dependency is created while the factory itself is built.
     */
    public BouncerFactory(Provider<Activity> activityProvider, Provider<SlothComponent> slothComponentProvider,
            Provider<BouncerLayout> uiProvider, Provider<BouncerWishSource> wishSourceProvider,
            Provider<RoundaboutSlab> roundaboutSlabProvider, Provider<ProgressLoadingBinder> progressLoadingBinderProvider,
            Provider<ViewLoadingBinder> viewLoadingBinderProvider, Provider<ErrorSlab> errorSlabProvider,
            Provider<FallbackSlab> fallbackSlabProvider, Provider<WebCaseController> webCaseControllerProvider,
            Provider<WrongAccountSlab> wrongAccountSlabProvider, Provider<WaitConnectionSlab> waitConnectionSlabProvider,
            Provider<AccountsReporter> accountsReporterProvider, Provider<EventTimeline> eventTimelineProvider) {
        this.activityProvider = activityProvider;
        this.slothComponentProvider = slothComponentProvider;
        this.uiProvider = uiProvider;
        this.wishSourceProvider = wishSourceProvider;
        this.roundaboutSlabProvider = roundaboutSlabProvider;
        this.progressLoadingBinderProvider = progressLoadingBinderProvider;
        this.viewLoadingBinderProvider = viewLoadingBinderProvider;
        this.errorSlabProvider = errorSlabProvider;
        this.fallbackSlabProvider = fallbackSlabProvider;
        this.webCaseControllerProvider = webCaseControllerProvider;
        this.wrongAccountSlabProvider = wrongAccountSlabProvider;
        this.waitConnectionSlabProvider = waitConnectionSlabProvider;
        this.accountsReporterProvider = accountsReporterProvider;
        this.eventTimelineProvider = eventTimelineProvider;
    }

    @Override
    public final Object get() {
        // Providers are queried in parameter order; if one throws, those after it are not called
        // and no handler is returned.
        Activity activity = activityProvider.get();
        SlothComponent slothComponent = slothComponentProvider.get();
        BouncerLayout ui = uiProvider.get();
        BouncerWishSource wishSource = wishSourceProvider.get();
        RoundaboutSlab roundaboutSlab = roundaboutSlabProvider.get();
        ProgressLoadingBinder progressLoadingBinder = progressLoadingBinderProvider.get();
        ViewLoadingBinder viewLoadingBinder = viewLoadingBinderProvider.get();
        ErrorSlab errorSlab = errorSlabProvider.get();
        FallbackSlab fallbackSlab = fallbackSlabProvider.get();
        WebCaseController webCaseController = webCaseControllerProvider.get();
        WrongAccountSlab wrongAccountSlab = wrongAccountSlabProvider.get();
        WaitConnectionSlab waitConnectionSlab = waitConnectionSlabProvider.get();
        AccountsReporter accountsReporter = accountsReporterProvider.get();
        EventTimeline eventTimeline = eventTimelineProvider.get();
        // Arguments are positional, so this list has to follow the BouncerResultHandler
        // constructor's order exactly.
        return new BouncerResultHandler(activity, slothComponent, ui, wishSource, roundaboutSlab, progressLoadingBinder,
                viewLoadingBinder, errorSlab, fallbackSlab, webCaseController, wrongAccountSlab, waitConnectionSlab,
                accountsReporter, eventTimeline);
    }
}
