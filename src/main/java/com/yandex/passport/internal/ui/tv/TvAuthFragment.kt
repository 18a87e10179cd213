package com.yandex.passport.internal.ui.tv

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.bridge.TaggedCallback
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.di.component.authByCookieUseCase
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.authsdk.ActionDispatcher
import com.yandex.passport.internal.ui.authsdk.ResultListener
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.base.BaseViewModelFragment

/**
 * The TV QR sign-in screen. The web view's result (TaggedCallback's default branch) puts the
 * cookie in the arguments and hands it to [viewModel]; the account it yields finishes the flow
 * (ActionDispatcher's default branch), errors go through ResultListener's default branch.
 * [canRetry]: an error ends the screen with result 5 and its message instead of a dialog;
 * [propagatesResult]: a result 5 from the web view is passed on.
 */
internal class TvAuthFragment : BaseViewModelFragment<TvAuthViewModel>() {

    val eventReporter: EventReporter by lazy { PassportDi.getPassportProcessGlobalComponent().eventReporter }

    var canRetry: Boolean = false

    var propagatesResult: Boolean = false

    lateinit var webViewLauncher: ActivityResultLauncher<Intent>

    override fun createViewModel(component: PassportProcessGlobalComponent): BaseViewModel =
        TvAuthViewModel(component.authByCookieUseCase)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webViewLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            TaggedCallback(7, this).onActivityResult(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.accountEvent.observeSingle(viewLifecycleOwner) { ActionDispatcher(2, this).onResult(it) }
    }

    override fun onEventError(eventError: EventError) {
        ResultListener(2, this).onResult(eventError)
    }

    override fun showProgress(isProgress: Boolean) = Unit
}
