/*
 * Groups what the phone-number screen needs: an analytics reporter, a registration router and the
 * use case that starts registration. It also holds one callbacks object that returns use-case
 * results to this view model.
 */
package com.yandex.passport.internal.ui.domik.phone_number

import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.ui.domik.RegistrationNavigator
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.usecase.StartRegistrationUseCase

@Suppress("DEPRECATION")
internal class PhoneNumberViewModel(
  val statefullReporter: AuthAnalyticsReporter,
  val regRouter: RegistrationNavigator,
  val startRegistrationUseCase: StartRegistrationUseCase
) : BaseDomikViewModel() {

  /**
   * Created once for each view model and reused by every registration start, so all results flow
   * back to this instance.
   */
  val callbacks = PhoneNumberRegistrationCallbacks(this)
}
