/*
 * Shows the relogin screen. It inflates the relogin layout from the design provider and gets its
 * view model from the domik component. Once the view exists, it copies the account-changing flag
 * from the arguments into the view model and then requests an SMS for the current track. All
 * errors are passed to the view model together with the track.
 */
package com.yandex.passport.internal.ui.domik.relogin

import android.os.Bundle
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.viewModelScope
import com.yandex.passport.R
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.legacy.UiUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal open class ReloginFragment : BaseDomikFragment<BaseDomikViewModel, BaseTrack>() {

  @Suppress("DEPRECATION")
  override fun onCreateView(
    layoutInflater: LayoutInflater,
    viewGroup: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return layoutInflater.inflate(
      domikComponent.domikDesignProvider.relogin,
      viewGroup,
      false
    )
  }

  override fun getScreen(): AuthAnalyticsReporter.AnalyticsScreen =
    AuthAnalyticsReporter.AnalyticsScreen.RELOGIN

  @Suppress("DEPRECATION")
  override fun createViewModel(component: PassportProcessGlobalComponent): BaseViewModel {
    return domikComponent.newReloginViewModel()
  }

  @Suppress("DEPRECATION")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val progressBar = view.findViewById<ProgressBar>(R.id.progress)
    UiUtil.setProgressBarColor(requireContext(), progressBar, R.color.passport_progress_bar)

    @Suppress("DEPRECATION")
    val viewModel = viewModel as ReloginViewModel
    // Read once into a local, so the coroutine below uses the track as it was at view creation.
    val track = track

    // The !! throws if the fragment has no arguments, and a missing key reads as false.
    val isAccountChangingAllowed = arguments!!.getBoolean(
      "is_account_changing_allowed",
      false
    )
    // Set before the SMS request is launched, so the view model has the flag before any result
    // comes back.
    viewModel.isAccountChangingAllowed = isAccountChangingAllowed

    viewModel.viewModelScope.launch(Dispatchers.IO) {
      // The cast throws if the track is not an AuthTrack. requestSms launches its own coroutine on
      // viewModelScope, so this IO launch only schedules that call.
      viewModel.requestSms(track as AuthTrack)
    }
  }

  override fun onEventError(e: EventError) {
    @Suppress("DEPRECATION")
    (viewModel as ReloginViewModel).onError(track, e)
  }

  /**
   * Claims every error code, whatever its value.
   */
  override fun shouldHandleError(errorCode: String) = true

  companion object {
    const val DEFAULT_FLAG = 0
  }
}
