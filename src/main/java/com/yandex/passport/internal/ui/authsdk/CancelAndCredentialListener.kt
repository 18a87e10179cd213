/*
 * Dispatches one callback to one of two screens, chosen by kind. Kind 0 treats target as an
 * AuthSdkActivity and ends it with a cancelled result. Any other kind treats target as an
 * IdentifierFragment and applies a credential-manager result to the login screen. The value's type
 * depends on kind, so kind, target and value must match or a cast fails.
 */
package com.yandex.passport.internal.ui.authsdk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.identifier.CredentialManagerRequestResult
import com.yandex.passport.internal.ui.domik.identifier.IdentifierFragment
import com.yandex.passport.internal.ui.domik.identifier.IdentifierViewModel
import com.yandex.passport.internal.ui.util.ResultCallback
import com.yandex.passport.legacy.UiUtil
import kotlinx.coroutines.cancelChildren

/**
 * Kind picks the branch, and target must be the type that branch casts to, or a ClassCastException
 * is thrown.
 */
class CancelAndCredentialListener(@JvmField val kind: Int, @JvmField val target: Any) : ResultCallback<Any> {
    override fun onResult(value: Any) {
        when (kind) {
            // The value is ignored here, and the result intent marks an error with the single
            // message "user_cancelled".
            0 -> with(target as AuthSdkActivity) {
                val resultIntent = Intent().apply {
                    putExtra("com.yandex.auth.OAUTH_TOKEN_ERROR", true)
                    putExtra("com.yandex.auth.OAUTH_TOKEN_ERROR_MESSAGES", arrayOf("user_cancelled"))
                    putExtra(
                        "com.yandex.auth.FLOW_ERRORS",
                        ArrayList(commonViewModel.permissions)
                    )
                }
                // The result must be set before finish(), or the caller would not receive this
                // intent.
                setResult(Activity.RESULT_CANCELED, resultIntent)
                finish()
                Unit
            }
            else -> with(target as IdentifierFragment) {
                val smartLockResult = value as CredentialManagerRequestResult

                // Only the scope's child coroutines are cancelled, so pending work stops while the
                // scope itself can still launch new work.
                coroutineScope.coroutineContext.cancelChildren()

                with(statefulReporter) {
                    sendEvent(
                        AuthAnalyticsReporter.AnalyticsScreen.IDENTIFIER,
                        AuthAnalyticsReporter.AnalyticsEvent.CREDENTIAL_MANAGER_IMPORT_SUCCESS,
                        emptyMap()
                    )
                }

                with(ui) {
                    // The login field is made editable again whether or not a login came back.
                    editLogin.isFocusable = true
                    editLogin.isFocusableInTouchMode = true
                    editLogin.isEnabled = true
                }

                val login = smartLockResult.login
                if (login != null) {
                    with(ui) {
                        editLogin.setText(login)
                        // This puts the cursor after the inserted login, for example at position 5
                        // for "alice".
                        editLogin.setSelection(editLogin.length())
                    }
                    // With complete data, auth starts at once with a track that carries the login,
                    // the credential-manager analytics source and the magic link if there is one.
                    if (smartLockResult.hasAllData) {
                        var newTrack =
                            currentTrack.withLogin(login)
                                .withAnalyticsFrom(AnalyticsFromValue.CREDENTIAL_MANAGER)
                        val magicLink = smartLockResult.magicLink
                        if (magicLink != null) {
                            newTrack = newTrack.withMagicLink(magicLink)
                        }
                        viewModel.startAuth(newTrack)
                    } else {
                        // Incomplete data is kept on the fragment and in its arguments under
                        // "smartlock_result", so it is still there if the fragment is recreated.
                        this.smartlockResult = smartLockResult
                        val args = requireArguments()
                        // putAll with a one-entry Bundle adds or overwrites only that key and
                        // keeps the other arguments.
                        args.putAll(Bundle().apply { putParcelable("smartlock_result", smartLockResult) })
                    }
                } else if (shouldUseCredentialManager()) {
                    UiUtil.showSoftKeyboard(
                        ui.editLogin,
                        messageTextView
                    )
                }
                // These steps run in every branch, including after startAuth, so the progress view
                // never stays visible.
                with(ui) {
                    progressCommon.visibility = View.GONE
                    scrollView.visibility = View.VISIBLE
                }

                commonViewModel.progressVisible.value = false
                Unit
            }
        }
    }
}
