/*
 * onCreate reads the track and login properties from the intent, builds the two view models and
 * wires their events to callback objects, all before the accept dialog appears. The dialog's
 * buttons only post to AcceptDialogViewModel; the callbacks observing it start or cancel the flow,
 * and AuthByTrackViewModel's account and error events carry it on. acceptDialogShown records
 * whether the dialog is still open, so that a recreated activity shows it again. onActivityResult
 * relays the finish-registration screen's outcome.
 */
package com.yandex.passport.internal.ui.authbytrack

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.yandex.passport.R
import com.yandex.passport.internal.ViewModelFactory
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.analytics.TrackIdReporter
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.entities.TrackId
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.AlertDialogBuilder
import com.yandex.passport.internal.ui.BaseActivity
import com.yandex.passport.internal.ui.authbytrack.acceptdialog.AcceptDialogViewModel

/**
 * Signs in by a track that another device handed over: the user first accepts, then the track is
 * exchanged for an account, which is returned to the caller (after the finish-registration screen
 * when the account needs one).
 */
internal class AuthByTrackActivity : BaseActivity() {

    /**
     * Each of these is set once in onCreate and is readable by the callback objects, which are
     * given this activity. Reading one before onCreate throws.
     */
    lateinit var trackId: TrackId
        private set
    lateinit var loginProperties: LoginProperties
        private set
    lateinit var reporter: TrackIdReporter
        private set
    lateinit var flagRepository: FlagRepository
        private set
    lateinit var viewModel: AuthByTrackViewModel
        private set

    private var acceptDialogShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = checkNotNull(intent.extras) { "no extras" }
        // The extras hold parcelables of the SDK's own classes, so the class loader is set before
        // they are unpacked.
        extras.classLoader = TrackId::class.java.classLoader
        // A missing track or missing properties fails the launch with IllegalStateException,
        // instead of running a half-configured flow.
        trackId = checkNotNull(extras.getParcelable(KEY_TRACK_ID)) { "no track id" }
        loginProperties = checkNotNull(extras.getParcelable(KEY_LOGIN_PROPERTIES)) { "no login properties" }

        val component = PassportDi.getPassportProcessGlobalComponent()
        reporter = TrackIdReporter(component.analyticsTrackerWrapper)
        flagRepository = component.flagRepository
        // ViewModelProvider calls the factory only when this activity has no such view model yet,
        // so a recreated activity gets the same instance back.
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory(AuthByTrackViewModel::class.java) { AuthByTrackCallable(0).call() as AuthByTrackViewModel }
        )[AuthByTrackViewModel::class.java]
        val acceptModel = ViewModelProvider(this)[AcceptDialogViewModel::class.java]

        // Accepting starts the authorization by the track; dismissing cancels the whole flow.
        val acceptCallback = AuthByTrackResultCallback2(this, 0)
        val dismissCallback = AuthByTrackFinishCallback(this, 0)
        // Observers are attached before the dialog is shown, so no accept or dismiss event is
        // posted before anyone listens.
        acceptModel.acceptEvent.observe(this) { acceptCallback.onResult(it) }
        acceptModel.dismissEvent.observe(this) { dismissCallback.onResult(it) }

        val accountCallback = AuthByTrackResultCallback(0, this)
        val errorCallback = AuthByTrackEventCallback(0, this)
        viewModel.accountResult.observe(this) { accountCallback.onResult(it) }
        viewModel.errors.observe(this) { errorCallback.onResult(it) }

        // The start and dialog-shown events are reported only on first creation, not again after a
        // rotation.
        if (savedInstanceState == null) {
            reporter.report(AnalyticsEvents.AuthByTrackIdEvent.start, "track_id" to TrackIdReporter.trackIdValue(trackId))
            reporter.report(AnalyticsEvents.AuthByTrackIdEvent.showAcceptDialog, "track_id" to TrackIdReporter.trackIdValue(trackId))
        }
        // The dialog is not kept across recreation, so it is built again on first creation or when
        // the saved flag says it was still open. For example, rotating after accepting leaves the
        // flag false and shows nothing.
        if (savedInstanceState == null || savedInstanceState.getBoolean(KEY_ACCEPT_DIALOG_SHOWN)) {
            acceptDialogShown = true
            AlertDialogBuilder(this).apply {
                positiveButtonText = getText(R.string.passport_auth_sdk_accept_button)
                positiveListener = android.content.DialogInterface.OnClickListener { _, _ ->
                    acceptDialogShown = false
                    acceptModel.acceptEvent.value = true
                }
                negativeButtonText = getText(R.string.passport_reg_cancel)
                negativeButtonListener = android.content.DialogInterface.OnClickListener { _, _ ->
                    acceptDialogShown = false
                    acceptModel.dismissEvent.value = true
                }
                // Back, or a tap outside (allowed by the builder's defaults), counts as a
                // dismissal, the same as the cancel button.
                onCancelListener = android.content.DialogInterface.OnCancelListener {
                    acceptDialogShown = false
                    acceptModel.dismissEvent.value = true
                }
            }.create().show()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_ACCEPT_DIALOG_SHOWN, acceptDialogShown)
    }

    /** Returns the accepted account's uid to the caller. */
    fun onAccountAccepted(uid: Uid) {
        // The uid's bundle is the whole result; the caller reads the account from these extras.
        setResult(Activity.RESULT_OK, Intent().putExtras(uid.toBundle()))
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for any other request code are ignored here.
        if (requestCode == REQUEST_FINISH_REGISTRATION) {
            val event = if (resultCode == Activity.RESULT_OK) {
                AnalyticsEvents.AuthByTrackIdEvent.successFinishRegistration
            } else {
                AnalyticsEvents.AuthByTrackIdEvent.cancelFinishRegistration
            }
            reporter.report(event, "track_id" to TrackIdReporter.trackIdValue(trackId))
            // The finish-registration screen's result goes to the caller as it is.
            setResult(resultCode, data)
            finish()
        }
    }

    companion object {
        const val KEY_TRACK_ID = "track_id"
        const val KEY_LOGIN_PROPERTIES = "passport-login-properties"

        /** Request code of the finish-registration screen. */
        private const val REQUEST_FINISH_REGISTRATION = 1

        /**
         * Instance-state key under which acceptDialogShown survives recreation.
         */
        private const val KEY_ACCEPT_DIALOG_SHOWN = "accept_dialog_shown"

        /** Read before the component is used, to load this class first. */
        @JvmField
        val INIT_TRIGGER = 0
    }
}
