/*
 * View model for the one-time-code screen. Its constructor builds a TotpListener that sends
 * failures to the error live data and the event reporter, and sends success to the screen-success
 * report and the router. It then wraps the listener in a TotpInteraction together with the view
 * model's router, and registers that interaction before storing it in the public field.
 */
package com.yandex.passport.internal.ui.domik.totp;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.analytics.AuthAnalyticsReporter;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.analytics.ScreenResult;
import com.yandex.passport.internal.helper.DomikLoginHelper;
import com.yandex.passport.internal.interaction.TotpInteraction;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.internal.ui.domik.AuthTrack;
import com.yandex.passport.internal.ui.domik.DomikResult;
import com.yandex.passport.internal.ui.domik.DomikRouter;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;

public final class TotpViewModel extends BaseDomikViewModel {
    @NonNull
    public final TotpInteraction interaction;

    public TotpViewModel(@NonNull DomikLoginHelper loginHelper,
                         @NonNull EventReporter eventReporter,
                         @NonNull DomikRouter domikRouter,
                         @NonNull AuthAnalyticsReporter statefulReporter) {
        // A failed sign-in is shown on the screen and reported; a successful one ends the flow.
        final TotpListener callback = new TotpListener() {
            @Override
            public void onTotpError(@NonNull EventError error) {
                getErrors().postValue(error);
                eventReporter.reportError(error);
            }

            @Override
            public void onTotpSuccess(@NonNull AuthTrack track, @NonNull DomikResult result) {
                // Success is reported for the screen before finishAuth hands the track and result
                // to the domik router.
                statefulReporter.reportScreenSuccess(ScreenResult.authSuccess);
                domikRouter.finishAuth(track, result);
            }
        };
        final TotpInteraction interaction = new TotpInteraction(loginHelper, getRouter(), callback);
        registerInteraction(interaction);
        this.interaction = interaction;
    }
}
