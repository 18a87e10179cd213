/*
 * Screen where the user enters a one-time code for a sign-in track. The view is inflated from the
 * layout chosen by the design provider. On resume the code field gets focus and the soft keyboard,
 * and editing the code clears any shown error. submitCode reads the field, marks the interaction
 * as loading, and runs a FetchOtpTokenCallable through an Observable whose result and error go to
 * handlers bound to the same interaction and track.
 */
package com.yandex.passport.internal.ui.domik.totp;

import callbacks.TrackErrorHandler;
import callbacks.TrackResultHandler;
import app.business.ui.SecondaryClickRouter;
import app.ui.listeners.EditorActionHandler;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter;
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.interaction.TotpInteraction;
import com.yandex.passport.internal.interaction.FetchOtpTokenCallable;
import com.yandex.passport.internal.ui.base.BaseViewModel;
import com.yandex.passport.internal.ui.domik.AuthTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.internal.ui.util.TextChangeWatcher;
import com.yandex.passport.legacy.lx.Observable;

public class TotpFragment extends BaseDomikFragment {
    public static final int DEFAULT_ARG = 0;

    @NonNull
    public EditText codeInput;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getDomikComponent().getDomikDesignProvider().totpLayout, container, false);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // codeInput is assigned in onViewCreated, which the fragment lifecycle runs before
        // onResume, so it is set by now.
        codeInput.requestFocus();
        final InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, in which case the keyboard request is skipped.
        if (imm != null) {
            imm.showSoftInput(codeInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        nextButton.setOnClickListener(new SecondaryClickRouter(10, this));

        codeInput = (EditText) view.findViewById(R.id.edit_totp);
        // Any edit to the code hides the current error, so a stale error disappears as soon as the
        // user types.
        codeInput.addTextChangedListener(new TextChangeWatcher(text -> hideError()));
        codeInput.setOnEditorActionListener(new EditorActionHandler(1, this));
    }

    public final void submitCode() {
        final String code = codeInput.getText().toString();
        final TotpInteraction interaction = ((TotpViewModel) viewModel).interaction;
        final AuthTrack authTrack = (AuthTrack) track;
        // Loading is flagged before the request is built and subscribed, and postValue may be
        // called from any thread.
        interaction.isLoading().postValue(Boolean.TRUE);
        final FetchOtpTokenCallable loginCallable = new FetchOtpTokenCallable(interaction, authTrack, code);
        // The subscription is handed to the interaction as a canceller, so the interaction can
        // cancel the pending request.
        interaction.addCanceller(new Observable<>(loginCallable).subscribe(
                new TrackResultHandler(interaction, authTrack), new TrackErrorHandler(interaction, authTrack)));
    }

    @Override
    public final BaseViewModel createViewModel(@NonNull PassportProcessGlobalComponent component) {
        return getDomikComponent().newTotpViewModel();
    }

    @NonNull
    @Override
    public final AuthAnalyticsReporter.AnalyticsScreen getScreen() {
        return AuthAnalyticsReporter.AnalyticsScreen.TOTP;
    }

    @Override
    public final boolean shouldHandleError(@NonNull String errorCode) {
        // The literal comes first in each comparison, so a null errorCode yields false instead of
        // throwing.
        return "rfc_otp.invalid".equals(errorCode)
            || "fake.rfc_otp.captcha.required".equals(errorCode)
            || "rfc_otp.empty".equals(errorCode);
    }
}
