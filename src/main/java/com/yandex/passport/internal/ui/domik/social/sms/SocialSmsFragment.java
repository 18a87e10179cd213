/*
 * SMS-code screen of social registration, built on BaseDomikFragment2 typed to
 * SocialRegSmsViewModel and SocialRegistrationTrack. It adds a skip menu item that is visible only
 * when the track allows skipping. Choosing skip reports it and ends social registration through
 * the router. createViewModel initialises the views, then asks the domik component for the SMS
 * view model, and getScreen names the analytics screen.
 */
package com.yandex.passport.internal.ui.domik.social.sms;

import com.yandex.passport.internal.analytics.ScreenResult;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter;
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.ui.base.BaseViewModel;
import com.yandex.passport.internal.ui.domik.common.BaseDomikFragment2;
import com.yandex.passport.internal.ui.domik.social.SocialRegistrationTrack;


public class SocialSmsFragment extends BaseDomikFragment2<SocialRegSmsViewModel, SocialRegistrationTrack> {

    public static final int DEFAULT_ARG = 0;

    @Override
    public final void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.passport_social_reg, menu);
        menu.findItem(R.id.action_skip).setVisible(((SocialRegistrationTrack) track).isSkipAllowed());
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the skip item is handled here. The event and the skip result are reported against
        // the current screen before the router finishes registration.
        if (item.getItemId() == R.id.action_skip) {
            statefulReporter.reportEvent(statefulReporter.getCurrentScreen(), AuthAnalyticsReporter.AnalyticsEvent.SOCIAL_REGISTRATION_SKIP);
            statefulReporter.reportScreenSuccess(ScreenResult.skip);
            getDomikComponent().getDomikRouter().finishSocialRegistration((SocialRegistrationTrack) track);
            return true;
        }

        // Other items return false and fall through to the default handling.
        return false;
    }

    @NonNull
    @Override
    public final AuthAnalyticsReporter.AnalyticsScreen getScreen() {
        return AuthAnalyticsReporter.AnalyticsScreen.SOCIAL_REG_SMSCODE;
    }

    @Override
    public final BaseViewModel createViewModel(@NonNull PassportProcessGlobalComponent component) {
        initViews();

        return getDomikComponent().newSocialRegSmsViewModel();
    }
}
