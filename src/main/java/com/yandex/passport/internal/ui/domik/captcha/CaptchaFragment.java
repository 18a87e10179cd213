/*
 * Shows a captcha image and collects the user's answer for a password login. onCreate starts
 * loading the image from the captcha_url argument. onViewCreated wires the views, hides the image
 * until the view model delivers a bitmap, and loads again whenever the view model publishes a new
 * captcha address. Next submits the answer through authorizeByPassword with the current track, and
 * reload submits without one. Errors coded captcha.required or local.captcha_empty are claimed by
 * this screen, and captcha.required also clears the typed answer.
 */
package com.yandex.passport.internal.ui.domik.captcha;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter;
import com.yandex.passport.internal.di.PassportDi;
import com.yandex.passport.internal.ui.domik.base.ProcessStatefulReporterKt;
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.internal.ui.base.BaseViewModel;
import com.yandex.passport.internal.ui.domik.AuthTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.internal.ui.util.TextChangeWatcher;
import com.yandex.passport.legacy.UiUtil;

import java.util.Objects;

/** Captcha form fragment. */
public class CaptchaFragment extends BaseDomikFragment {
  public static final int DEFAULT_VALUE = 0;

  @NonNull
  public ImageView captchaImage;

  @NonNull
  public EditText captchaEditText;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The argument is required: a missing captcha_url throws NullPointerException before any load
    // starts.
    final String captchaUrl = requireArguments().getString("captcha_url");
    Objects.requireNonNull(captchaUrl);
    ((CaptchaViewModel) viewModel).loadCaptcha(captchaUrl);
    // The reporter is taken from the process-wide component here because the Next handler uses it
    // on every press.
    statefulReporter = ProcessStatefulReporterKt.getStatefulReporter(PassportDi.getPassportProcessGlobalComponent());
  }

  @Override
  public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The layout id comes from the design provider, not a fixed resource, so different designs can
    // supply their own captcha layout.
    final int layoutIdRes = getDomikComponent().getDomikDesignProvider().captchaLayout;
    return inflater.inflate(layoutIdRes, container, false);
  }

  @Override
  public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    captchaEditText = view.findViewById(R.id.edit_captcha);
    captchaImage = view.findViewById(R.id.image_captcha);
    nextButton = view.findViewById(R.id.button_next);
    View reloadButton = view.findViewById(R.id.button_captcha_reload);

    // Next sends the typed answer with the track's password; an empty answer is refused here.
    nextButton.setOnClickListener(v -> {
      statefulReporter.reportNextPressed();
      // Trimming makes a whitespace-only answer count as empty; for example "  " becomes "" and
      // yields local.captcha_empty without any request.
      final String answer = captchaEditText.getText().toString().trim();
      if (answer.isEmpty()) {
        onError(new EventError("local.captcha_empty", new Exception("local.captcha_empty")));
      } else {
        ((CaptchaViewModel) viewModel).authorizeByPassword((AuthTrack) track, answer, false);
      }
    });
    // Reload asks again without an answer: the backend replies with a new captcha, whose
    // "captcha required" error is not shown.
    reloadButton.setOnClickListener(v -> ((CaptchaViewModel) viewModel).authorizeByPassword((AuthTrack) track, null, true));
    // Any edit to the answer hides the error currently shown.
    captchaEditText.addTextChangedListener(new TextChangeWatcher(text -> hideError()));

    // INVISIBLE rather than GONE keeps the image's space reserved while the bitmap loads.
    captchaImage.setVisibility(View.INVISIBLE);
    UiUtil.bindMessageView(captchaEditText, messageTextView);
    ((CaptchaViewModel) viewModel).getCaptchaImage().observe(
        getViewLifecycleOwner(),
        bitmap -> {
          captchaImage.setImageBitmap(bitmap);
          captchaImage.setVisibility(View.VISIBLE);
        }
    );
    ((CaptchaViewModel) viewModel).getCaptchaUrl().observe(
        getViewLifecycleOwner(),
        url -> {
          // A new captcha address loads its image; a null one is ignored.
          if (url != null) {
            ((CaptchaViewModel) viewModel).loadCaptcha(url);
          }
        }
    );
  }

  @Override
  public final BaseViewModel createViewModel(@NonNull PassportProcessGlobalComponent component) {
    // Every cast to CaptchaViewModel in this class relies on the Domik component returning that
    // type here.
    return getDomikComponent().newCaptchaViewModel();
  }

  @Override
  public final boolean shouldHandleError(@NonNull String errorCode) {
    // Only these two codes are handled here; all others are left to the base fragment.
    return "captcha.required".equals(errorCode) || "local.captcha_empty".equals(errorCode);
  }

  @Override
  public final void onEventError(@NonNull EventError error) {
    if ("captcha.required".equals(error.getErrorCode())) {
      // The stale answer is cleared before the message for the code is looked up in the view
      // model's error table and shown.
      captchaEditText.setText("");
      showErrorMessage(((CaptchaViewModel) viewModel).mErrors, error.getErrorCode());
    } else {
      super.onEventError(error);
    }
  }

  @NonNull
  @Override
  public final AuthAnalyticsReporter.AnalyticsScreen getScreen() {
    return AuthAnalyticsReporter.AnalyticsScreen.CAPTCHA_ENTRY;
  }
}
