/*
 * Runs the native-to-browser sign-in step: once the user approves, through the KEY_USER_APPROVAL
 * argument or the confirmation dialog, it asks NativeToBrowserViewModel for an authorization URL
 * and opens it in a browser activity for result. The view model's progress, errors and returnUri
 * LiveData drive the screen, and the browser's result returns through onActivityResult. Each
 * outcome except a dialog refusal logs an analytics event, and every path, errors included, ends
 * by posting the same domikResult to the common finishEvent. The DomikResult argument must be
 * present when the view model is created, because openBrowser reads its master account uid.
 */
package com.yandex.passport.internal.ui.domik.native_to_browser

import android.app.Activity
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import com.yandex.passport.R
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.browser.getN2bAuthUri
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.legacy.UiUtil

internal class NativeToBrowserFragment : BaseDomikFragment<BaseDomikViewModel, BaseTrack>(), DialogInterface.OnClickListener {

    lateinit var progress: ProgressBar

    /**
     * Starts false. onCreate loads it from KEY_USER_APPROVAL, the positive dialog button sets it
     * to true, and onViewCreated uses it to decide whether to skip the dialog.
     */
    private var userApproved = false
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only REQUEST_CODE_AUTHORIZATION, the code used to launch the browser, is handled here;
        // any other code goes straight to super.
        when(requestCode) {
            REQUEST_CODE_AUTHORIZATION ->
                if(resultCode==Activity.RESULT_CANCELED) {
                    val viewModel = this.viewModel as NativeToBrowserViewModel
                    viewModel.reporter.analyticsTrackerWrapper.trackEvent(
                        AnalyticsEvents.NativeToBrowserAuthEvent.canceled,
                        emptyMap()
                    )
                    viewModel.commonViewModel.finishEvent.setValue(viewModel.domikResult)
                } else if (resultCode!= Activity.RESULT_OK || data==null) {
                    val viewModel = this.viewModel as NativeToBrowserViewModel
                    viewModel.reporter.analyticsTrackerWrapper.trackEvent(
                        AnalyticsEvents.NativeToBrowserAuthEvent.failed,
                        mapOf("error" to "return_from_browser_failed")
                    )
                    viewModel.commonViewModel.finishEvent.setValue(viewModel.domikResult)
                } else {
                    val viewModel = this.viewModel as NativeToBrowserViewModel
                    val context = requireContext()
                    val returnedUri = data.data
                    // The browser must come back on our own return url
                    val isExpectedReturn = returnedUri != null && getN2bAuthUri(context).let { returnUrl ->
                        returnUrl.scheme.equals(returnedUri.scheme, ignoreCase = true) &&
                            returnUrl.authority.equals(returnedUri.authority, ignoreCase = true)
                    }
                    if (isExpectedReturn) {
                        viewModel.reporter.analyticsTrackerWrapper.trackEvent(
                            AnalyticsEvents.NativeToBrowserAuthEvent.succeeded,
                            emptyMap()
                        )
                    } else {
                        // The mismatch is only logged as a failed event with code
                        // returnurl.malformed; this EventError is not posted to errors, so
                        // ErrorObserver never receives it.
                        val error = EventError("returnurl.malformed")
                        viewModel.reporter.analyticsTrackerWrapper.trackEvent(
                            AnalyticsEvents.NativeToBrowserAuthEvent.failed,
                            mapOf("error" to error.errorCode)
                        )
                    }
                    // All three branches end the same way by posting the unchanged domikResult, so
                    // the outcome differs only in the analytics event logged.
                    viewModel.commonViewModel.finishEvent.setValue(viewModel.domikResult)
                }

        }
        // super runs for every request code, including the one handled above, after that branch
        // has finished.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments must be set, or the !! throws. A missing KEY_USER_APPROVAL defaults to false,
        // which means the dialog is shown.
        userApproved = arguments!!.getBoolean(
            KEY_USER_APPROVAL,
            false
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = domikComponent.domikDesignProvider.nativeToBrowserLayout
        val view = inflater.inflate(layout, container, false)
        // The layout must contain R.id.progress, or the !! throws while the view is being created.
        progress = view.findViewById<ProgressBar>(R.id.progress)!!
        UiUtil.setProgressBarColor(requireContext(), progress, R.color.passport_progress_bar)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewModel = this.viewModel as NativeToBrowserViewModel

        viewModel.showProgressData.observe(viewLifecycleOwner) { showProgress(it) }

        // ErrorObserver logs each error and finishes the flow, which matches shouldHandleError
        // declining every code.
        viewModel.errors.observe(viewLifecycleOwner, ErrorObserver(this))

        // Each URI the view model publishes launches an ACTION_VIEW intent with
        // REQUEST_CODE_AUTHORIZATION, so its result returns to onActivityResult.
        viewModel.returnUri.observe(viewLifecycleOwner) { uri ->
            startActivityForResult(Intent(Intent.ACTION_VIEW, uri), REQUEST_CODE_AUTHORIZATION)
        }

        // With prior approval the browser opens at once; otherwise nothing starts until the
        // dialog's positive button calls openBrowser.
        if(userApproved)
            viewModel.openBrowser(requireContext())
        else {
            val alertDialog = AlertDialog.Builder(requireActivity())
                .setTitle(R.string.passport_native_to_browser_prompt_title)
                .setMessage(R.string.passport_native_to_browser_prompt_message)
                .setPositiveButton(R.string.passport_native_to_browser_prompt_confirmation_title, this)
                .setNegativeButton(R.string.passport_native_to_browser_prompt_refusal_title, this)
                .setOnCancelListener { onClick(it, DialogInterface.BUTTON_NEGATIVE) }
                .create()
            alertDialog.show()
            viewModel.reporter.analyticsTrackerWrapper.trackEvent(
                AnalyticsEvents.NativeToBrowserAuthEvent.dialogShown,
                emptyMap()
            )
        }
    }

    override fun getScreen(): AuthAnalyticsReporter.AnalyticsScreen {
        return AuthAnalyticsReporter.AnalyticsScreen.NATIVE_TO_BROWSER_AUTH
    }

    /**
     * Returns false for every error code, so this fragment claims none; failures reach the
     * ErrorObserver registered in onViewCreated.
     */
    override fun shouldHandleError(errorCode: String): Boolean {
        return false
    }

    override fun createViewModel(component: PassportProcessGlobalComponent): BaseViewModel {
        val viewModel = domikComponent.newNativeToBrowserViewModel()
        // Requires a DomikResult under the literal key KEY_DOMIK_RESULT; a missing value or a
        // different Parcelable type throws here, and openBrowser depends on this assignment.
        viewModel.domikResult = requireArguments().getParcelable<Parcelable>(
            "KEY_DOMIK_RESULT"
        )!! as DomikResult
        return viewModel
    }
    /**
     * Canceling the dialog without a button is handled here as a refusal.
     */
    override fun onClick(dialog: DialogInterface?, buttonId: Int) {
        // Button ids other than positive and negative are ignored.
        when(buttonId) {
            DialogInterface.BUTTON_POSITIVE -> {
                // Recording approval lets onViewCreated open the browser directly if this fragment
                // instance creates its view again.
                userApproved = true
                val viewModel = this.viewModel as NativeToBrowserViewModel
                viewModel.openBrowser(requireContext())
            }
            DialogInterface.BUTTON_NEGATIVE -> {
                val viewModel = this.viewModel as NativeToBrowserViewModel
                // A refusal finishes without logging an analytics event, unlike the browser
                // outcomes.
                viewModel.commonViewModel.finishEvent.setValue(viewModel.domikResult)
            }
        }
    }

    companion object {
        val CANONICAL_NAME = NativeToBrowserFragment::class.java.canonicalName!!

        const val KEY_USER_APPROVAL = "KEY_USER_APPROVAL"

        /**
         * Shared by startActivityForResult and onActivityResult to recognise the browser's result.
         */
        private const val REQUEST_CODE_AUTHORIZATION = 1001
    }
}
