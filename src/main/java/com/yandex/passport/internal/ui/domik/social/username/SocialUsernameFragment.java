/*
 * Name-entry screen of social registration. onCreate fetches the process-wide stateful reporter
 * and sets up the views. Entered first and last names are put on a copy of the track, which is
 * sent to the view model's interaction to request login suggestions. A skip menu item, visible
 * when the track allows it, reports the skip and finishes social registration through the router.
 */
package com.yandex.passport.internal.ui.domik.social.username;

import com.yandex.passport.internal.analytics.ScreenResult;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter;
import com.yandex.passport.internal.di.PassportDi;
import com.yandex.passport.internal.ui.domik.base.ProcessStatefulReporterKt;
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.interaction.RequestInteraction;
import com.yandex.passport.internal.ui.base.BaseViewModel;
import com.yandex.passport.internal.ui.domik.common.DomikBaseFragment;
import com.yandex.passport.internal.ui.domik.social.SocialRegistrationTrack;
import com.yandex.passport.legacy.lx.AsyncExecutor;


public class SocialUsernameFragment extends DomikBaseFragment {

    public static final int DEFAULT_ARG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // statefulReporter is assigned here from the global component, so it is set before any
        // menu callback reports through it.
        statefulReporter = ProcessStatefulReporterKt.getStatefulReporter(PassportDi.getPassportProcessGlobalComponent());

        // initViews is also called from createViewModel, so it can run more than once for the same
        // fragment.
        initViews();
    }

    @Override
    public final void onNamesEntered(@NonNull String firstName, @NonNull String lastName) {
        // viewModel must be a SocialUsernameViewModel at this point, or the cast throws
        // ClassCastException.
        final RequestInteraction interaction = ((SocialUsernameViewModel) viewModel).getInteraction();
        // The copy keeps every field of the current track except the two names.
        final SocialRegistrationTrack updatedTrack = ((SocialRegistrationTrack) track).withName(firstName, lastName);
        // Logins are suggested for the copied track; the original track is left unchanged.
        interaction.requestSuggestions(updatedTrack);
    }

    @Override
    public final void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.passport_social_reg, menu);
        menu.findItem(R.id.action_skip).setVisible(((SocialRegistrationTrack) track).isSkipAllowed());
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Skip reports the event and marks the screen as skipped, then ends registration with the
        // track as it stands, without the names entered on this screen.
        if (item.getItemId() == R.id.action_skip) {
            statefulReporter.reportEvent(statefulReporter.getCurrentScreen(), AuthAnalyticsReporter.AnalyticsEvent.SOCIAL_REGISTRATION_SKIP);
            statefulReporter.reportScreenSuccess(ScreenResult.skip);
            getDomikComponent().getDomikRouter().finishSocialRegistration((SocialRegistrationTrack) track);
            return true;
        }

        return false;
    }

    @NonNull
    @Override
    public final AuthAnalyticsReporter.AnalyticsScreen getScreen() {
        return AuthAnalyticsReporter.AnalyticsScreen.SOCIAL_REG_USERNAME;
    }

    @Override
    public final BaseViewModel createViewModel(@NonNull PassportProcessGlobalComponent component) {
        initViews();

        return getDomikComponent().newSocialUsernameInputViewModel();
    }
}
