/*
 * Login-and-password screen of social registration, built on LoginInputFragment and driven by a
 * SocialRegistrationTrack. When the track allows it, the menu offers a skip action that reports
 * the skip and asks the router to finish social registration. After the view is built, the track's
 * stage and any stored password decide which input fields stay visible. Submitted credentials go
 * to the view model's registration interaction together with the track.
 */
package com.yandex.passport.internal.ui.domik.social.password_creation;

import com.yandex.passport.internal.analytics.ScreenResult;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;

import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter;
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.ui.base.BaseViewModel;
import com.yandex.passport.internal.ui.domik.common.LoginInputFragment;
import com.yandex.passport.internal.ui.domik.social.SocialRegistrationTrack;
import com.yandex.passport.legacy.UiUtil;

public class SocialPasswordCreationFragment extends LoginInputFragment {

    public static final int DEFAULT_ARG = 0;

    @Override
    public final void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.passport_social_reg, menu);
        // Skip is visible only when the track allows it. The inherited track field is cast on each
        // use, so it must hold a SocialRegistrationTrack.
        menu.findItem(R.id.action_skip).setVisible(((SocialRegistrationTrack) track).isSkipAllowed());
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_skip) {
            // The skip event is logged against the current screen, and the screen is closed with a
            // skip result before the router ends registration.
            statefulReporter.reportEvent(statefulReporter.getCurrentScreen(), AuthAnalyticsReporter.AnalyticsEvent.SOCIAL_REGISTRATION_SKIP);
            statefulReporter.reportScreenSuccess(ScreenResult.skip);
            getDomikComponent().getDomikRouter().finishSocialRegistration((SocialRegistrationTrack) track);
            return true;
        }

        // Any other menu id returns false and is left to the default menu handling.
        return false;
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // In the complete_social stage the login field and its suggestions are hidden. If the
        // track also carries a password, the check below hides the password views too, and its
        // message wins because it is set second.
        if ("complete_social".equals(((SocialRegistrationTrack) track).getStage())) {
            view.findViewById(R.id.layout_login).setVisibility(View.GONE);
            recyclerSuggestions.setVisibility(View.GONE);
            messageTextView.setText(R.string.passport_social_registration_with_login_credentials_text);
        }

        // A password already on the track means only a login is still needed, so both password
        // views are hidden and the message is bound to the login input.
        if (((SocialRegistrationTrack) track).getPassword() != null) {
            view.findViewById(R.id.layout_password).setVisibility(View.GONE);
            view.findViewById(R.id.edit_password).setVisibility(View.GONE);
            messageTextView.setText(R.string.passport_registration_create_login);
            UiUtil.bindMessageView(editLogin, messageTextView);
        }
    }

    @NonNull
    @Override
    public final AuthAnalyticsReporter.AnalyticsScreen getScreen() {
        return AuthAnalyticsReporter.AnalyticsScreen.SOCIAL_REG_CREDENTIALS;
    }

    @Override
    public final BaseViewModel createViewModel(@NonNull PassportProcessGlobalComponent component) {
        // View setup runs as part of creating the view model.
        initViews();

        return getDomikComponent().newSocialRegPasswordCreationViewModel();
    }

    @Override
    public final void submitCredentials(@NonNull String login, @NonNull String password) {
        ((SocialRegPasswordCreationViewModel) viewModel).socialRegInteraction.completeRegistration(
                (SocialRegistrationTrack) track, login, password);
    }
}
