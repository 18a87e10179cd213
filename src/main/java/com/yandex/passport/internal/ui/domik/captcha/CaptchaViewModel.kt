/*
 * Handles the captcha step of password login. authorizeByPassword runs authorization in
 * viewModelScope and branches on the kind of failure, and loadCaptcha fetches the captcha bitmap
 * through a cancellable legacy subscription. The captcha URL and image are published as LiveData,
 * and a captcha-required failure posts the new URL. Progress is switched on when each operation
 * starts and off after each outcome. A single captchaLoading handle is cancelled before each new
 * load and again in onCleared.
 */
package com.yandex.passport.internal.ui.domik.captcha

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.analytics.ScreenResult
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.logging.Logging
import com.yandex.passport.internal.network.exception.CaptchaRequiredException
import com.yandex.passport.internal.network.exception.TotpRequiredException
import com.yandex.passport.internal.network.requester.ImageLoadingClient
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.AuthRouter
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.legacy.lx.Cancelable
import com.yandex.passport.legacy.lx.Observable
import kotlinx.coroutines.launch

internal class CaptchaViewModel(
    private val domikLoginHelper: DomikLoginHelper,
    private val imageLoadingClient: ImageLoadingClient,
    private val eventReporter: EventReporter,
    private val domikRouter: DomikRouter,
    private val authRouter: AuthRouter,
    private val statefulReporter: AuthAnalyticsReporter,
) : BaseDomikViewModel() {
    val captchaImageMutable = MutableLiveData<Bitmap>()
    /**
     * This is the same MutableLiveData object, not a read-only view, so observers of either
     * property see the same values.
     */
    val captchaImage = captchaImageMutable
    val captchaUrlMutable = MutableLiveData<String>()
    val captchaUrl = captchaUrlMutable


    /**
     * On failure there are three cases. A captcha requirement posts the new URL and shows an error
     * only when suppressCaptchaError is false. A TOTP requirement opens the TOTP screen. Any other
     * exception is posted and reported as an error code.
     */
    fun authorizeByPassword(
        authTrack: AuthTrack,
        password: String?,
        suppressCaptchaError: Boolean
    ) {
        // postValue is used here and inside the coroutine, so the calls work from any thread.
        showProgressData.postValue(true)

        viewModelScope.launch {
            val result: Result<DomikResult> =
                domikLoginHelper.authorize(authTrack, password)

            result
                .onSuccess {
                    statefulReporter.reportScreenSuccess(ScreenResult.authSuccess)
                    domikRouter.finishAuth(authTrack, it)
                }.onFailure { exception ->
                    if (Logging.delegate.isEnabled) {
                        Logging.log(Logging.LogLevel.DEBUG, "processAuthorizeByPasswordError", exception.toString())
                    }
                    // The error code is derived for every failure, but only the final else branch
                    // uses it.
                    val errorCode = router.exceptionToErrorCode(exception)
                    when (exception) {
                        is CaptchaRequiredException -> {
                            if (!suppressCaptchaError) {
                                errors.postValue(EventError("captcha.required"))
                            }
                            // The URL is posted even when the error is suppressed, so the captcha
                            // is refreshed in both cases.
                            captchaUrlMutable.postValue(exception.captchaUrl)
                        }

                        is TotpRequiredException -> {
                            statefulReporter.reportScreenSuccess(ScreenResult.totpRequired)

                            authRouter.showTotpScreen(authTrack)
                        }

                        else -> {
                            errors.postValue(errorCode)
                            eventReporter.reportError(errorCode)
                        }
                    }
                }

            // This runs after either the success or the failure handling, so progress is hidden on
            // every outcome.
            showProgressData.postValue(false)
        }
    }

    fun loadCaptcha(captchaImageUrl: String) {
        showProgressData.postValue(true)
        // The image loads off the main thread, and its canceller is tied to this
        // model's lifetime.
        captchaLoading?.cancel()
        // The previous load was cancelled just above, so an earlier, slower request is not left
        // running. The new handle replaces the old one.
        captchaLoading = Observable(imageLoadingClient.load(captchaImageUrl)).subscribe(
            { bitmap ->
                captchaImageMutable.postValue(bitmap)
                showProgressData.postValue(false)
            },
            { e ->
                errors.postValue(router.exceptionToErrorCode(e))
                showProgressData.postValue(false)
            }
        )
    }

    /**
     * Holds the only in-flight image load, or null before the first call to loadCaptcha.
     */
    private var captchaLoading: Cancelable? = null

    override fun onCleared() {
        // Cancelling here stops a pending image load from outliving the view model.
        captchaLoading?.cancel()
        super.onCleared()
    }
}
