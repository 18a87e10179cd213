package com.yandex.passport.internal.ui.autologin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.callback.ActionClickListener2
import app.post3.SwitchCallable
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.ViewModelFactory
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.autologin.PassportAutoLoginProperties
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.entities.UserCredentials
import com.yandex.passport.internal.ui.BaseActivity
import com.yandex.passport.internal.ui.authsdk.ResultListener

/**
 * Shown when autologin with the saved [credentials] failed: a network failure offers to retry
 * (the view model signs in again), any other failure offers the full login with the same account
 * filter and theme. The account signed in, or the full login's result, is returned to the caller;
 * the screen closes by itself (cancelled) after [DISMISS_TIMEOUT_MS] on screen.
 */
internal class AutoLoginRetryActivity : BaseActivity() {

    lateinit var properties: PassportAutoLoginProperties

    lateinit var credentials: UserCredentials

    /** Whether the last failure was the network's; the observer keeps it up to date. */
    @JvmField
    var isNetworkError: Boolean = false

    lateinit var eventReporter: EventReporter
        private set

    lateinit var viewModel: AutoLoginRetryViewModel
        private set

    lateinit var content: View
        private set

    lateinit var progress: View
        private set

    lateinit var retryContainer: View
        private set

    lateinit var retryButton: Button

    lateinit var errorText: TextView

    private lateinit var dismissHelper: DismissHelper

    /** Only a network failure is worth retrying; otherwise the full login is offered. */
    val isRetryAvailable: Boolean
        get() = isNetworkError

    val passportTheme: PassportTheme
        get() = properties.theme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = checkNotNull(intent.extras) { "no extras" }
        extras.classLoader = UserCredentials::class.java.classLoader
        properties = checkNotNull(extras.getParcelable(KEY_PROPERTIES)) { "no autologin properties" }
        credentials = checkNotNull(extras.getParcelable(KEY_CREDENTIALS)) { "no credentials" }
        isNetworkError = savedInstanceState?.getBoolean(KEY_NETWORK_ERROR) ?: extras.getBoolean(KEY_NETWORK_ERROR)

        val component = PassportDi.getPassportProcessGlobalComponent()
        eventReporter = component.eventReporter
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory(AutoLoginRetryViewModel::class.java) {
                AutoLoginRetryCallable(this, component).call() as AutoLoginRetryViewModel
            }
        )[AutoLoginRetryViewModel::class.java]

        setContentView(createViews(this))
        retryButton.setOnClickListener(ActionClickListener2(3, this))

        viewModel.showProgress.observe(this) { ResultListener(1, this).onResult(it) }
        viewModel.networkError.observe(this, AutoLoginRetryObserver(this))
        viewModel.accountEvent.observe(this) { account ->
            setResult(Activity.RESULT_OK, Intent().putExtras(account.uid.toBundle()))
            finish()
        }

        dismissHelper = DismissHelper(this, savedInstanceState, SwitchCallable(3, this), DISMISS_TIMEOUT_MS)
        if (savedInstanceState == null) {
            eventReporter.reportEvent(AnalyticsEvents.AuthEvent.AutologinEvent.retryShow)
        }
    }

    /** The message with the retry button, and the progress shown in its place while retrying. */
    private fun createViews(context: Context): View {
        val text = TextView(context).also { errorText = it }
        val button = Button(context).also { retryButton = it }
        retryContainer = LinearLayout(context).apply {
            gravity = Gravity.CENTER
            addView(button)
        }
        content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(text)
            addView(retryContainer)
        }
        progress = ProgressBar(context).apply { visibility = View.GONE }
        return FrameLayout(context).apply {
            addView(content, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            addView(progress, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }

    /** The full login's result (request code 1) goes to the caller as it is. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            setResult(resultCode, data)
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_NETWORK_ERROR, isNetworkError)
        outState.putLong("create_time", dismissHelper.createTime)
    }

    companion object {
        private const val KEY_PROPERTIES = "passport-auto-login-properties"
        private const val KEY_CREDENTIALS = "passport-user-credentials"
        private const val KEY_NETWORK_ERROR = "is-network-error"
        private const val DISMISS_TIMEOUT_MS = 10_000L

        /** Read before the component is used, to load this class first. */
        @JvmField
        val INIT_TRIGGER = 0

        fun createIntent(
            context: Context,
            properties: PassportAutoLoginProperties,
            credentials: UserCredentials,
            isNetworkError: Boolean,
        ): Intent = Intent(context, AutoLoginRetryActivity::class.java)
            .putExtra(KEY_PROPERTIES, properties)
            .putExtra(KEY_CREDENTIALS, credentials)
            .putExtra(KEY_NETWORK_ERROR, isNetworkError)
    }
}
