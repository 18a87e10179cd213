/*
 * Routes an asynchronous result to one of two screens, chosen by the type number given at
 * construction. With type 0 the value is read as a LinkHandlingResult and copied onto a
 * LinksHandlingActivity. The activity then either records the account and reports the opened link,
 * starts its login launcher, or marks a redirect and reports the slider opening. Any other type
 * ignores the value and drives an IdentifierFragment's credential manager request. Each cast
 * assumes the caller paired the type with the matching target and value; a mismatch throws
 * ClassCastException.
 */
package com.yandex.passport.internal.links

import androidx.lifecycle.lifecycleScope
import com.yandex.passport.internal.report.DeeplinkReport
import com.yandex.passport.internal.report.FromParam
import com.yandex.passport.internal.report.UidStringParam
import com.yandex.passport.internal.ui.domik.identifier.CredentialManagerRequestResult
import com.yandex.passport.internal.ui.domik.identifier.IdentifierFragment
import com.yandex.passport.internal.ui.util.ResultCallback
import kotlinx.coroutines.launch

/**
 * type selects the branch in onResult, and target must be the screen that branch casts to.
 */
class HandlingCallback(val type: Int, val target: Any?) : ResultCallback<Any> {

    override fun onResult(value: Any) {
        when (type) {
            0 -> {
                // These fields are copied before branching, so every result kind, Reroute
                // included, leaves cardUri, mode and uidFrom set on the activity.
                val linkHandlingResult = value as LinkHandlingResult
                val activity = target as LinksHandlingActivity
                activity.cardUri = linkHandlingResult.cardUri
                activity.mode = linkHandlingResult.mode
                activity.uidFrom = linkHandlingResult.uidFrom
                val masterAccount = linkHandlingResult.masterAccount
                // uid becomes null when the result carries no account.
                activity.uid = masterAccount?.uid
                if (linkHandlingResult is LinkHandlingResult.Success) {
                    // When masterAccount is null, the elvis launches login instead, so a Success
                    // without an account ends like a Failure apart from the report.
                    masterAccount?.run {
                        activity.setCurrentUid(uid)
                        activity.reporter.reportUriOpened(uid, activity.cardUri, activity.mode)
                    } ?: activity.loginLauncher.launch(activity.loginProperties)
                } else if (linkHandlingResult is LinkHandlingResult.Failure) {
                    activity.loginLauncher.launch(activity.loginProperties)
                    activity.reporter.reportDefault(DeeplinkReport.AccountSelectionStarted.INSTANCE)
                } else if (linkHandlingResult is LinkHandlingResult.Reroute) {
                    // For a Reroute without an account the redirect uid is null, and the report's
                    // uid string becomes the text "null", since toString on a null value gives
                    // that.
                    activity.redirectHandled = true
                    val account = linkHandlingResult.account
                    activity.setRedirectUid(account?.uid)
                    activity.reporter.reportVararg(
                        DeeplinkReport.Slider.Open.INSTANCE,
                        UidStringParam(account?.uid?.getUidValue().toString()),
                        FromParam(linkHandlingResult.from.value)
                    )
                }
            }
            else -> {
                val fragment = target as IdentifierFragment
                // The first call launches the credential request in the fragment's lifecycle
                // scope; after a request has been sent, a result of three nulls and false is
                // posted to the view model instead of sending another.
                if (!fragment.credentialRequestSent) {
                    fragment.lifecycleScope.launch { fragment.requestCredentialManager() }
                } else {
                    fragment.viewModel.credentialManagerRequestResult.postValue(CredentialManagerRequestResult(null, null, null, false))
                }
            }
        }
    }
}
