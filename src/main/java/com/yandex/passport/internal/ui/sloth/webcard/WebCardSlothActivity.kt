/*
 * Hosts the web card flow in an activity and defines the contract callers use to launch it and
 * decode its outcome. onCreate builds the DI component from the intent extras and forces system
 * night mode. It then either schedules a delayed recreate or sets the component's root view and
 * starts binding in lifecycleScope. The recreate override sets a flag that onCreate checks.
 * ResultContract packs SlothParams into the launch intent and turns the returned code and extras
 * back into a WebCardSlothResult.
 */
package com.yandex.passport.internal.ui.sloth.webcard

import com.yandex.passport.internal.sloth.toBundle
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.yandex.passport.R
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.di.component.createWebCardSlothComponent
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.sloth.data.SlothParams
import intents.IntentFactory
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.LogLevel
import logging.Logger
import time.TimeValues

internal class WebCardSlothActivity : AppCompatActivity() {

    /**
     * Set only by the recreate override; onCreate reads it to pick the delayed-recreate branch
     * instead of building the UI.
     */
    private var isGoingToRecreate = false
    val viewModel: Lazy<WebCardSlothViewModel> = viewModels()

    /**
     * Assigned in onCreate before super.onCreate, so it is ready for anything the superclass
     * triggers; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var component: WebCardSlothComponent

    /**
     * The dialog cannot be dismissed by back or outside taps, so its button, which finishes the
     * activity, is the only way out.
     */
    fun showFatalErrorDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(R.string.passport_fatal_error_dialog_text)
        builder.setTitle(R.string.passport_error_unknown)
        builder.setCancelable(false)
        builder.setPositiveButton(R.string.passport_fatal_error_dialog_button) { _, _ -> finish() }
        val dialog: Dialog = builder.create()
        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val globalComponent: PassportProcessGlobalComponent = PassportDi.getPassportProcessGlobalComponent()
        // Launching without extras fails here with IllegalStateException("no extras data").
        val extras = checkNotNull(intent?.extras) {
            "no extras data"
        }
        val args = WebCardArguments(this, extras)
        component = globalComponent.createWebCardSlothComponent(args)

        // Always follow the system night mode
        if (delegate.localNightMode != -1) {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.DEBUG, null, "Setting theme to $theme with nightMode=-1, was ${delegate.localNightMode}")
            }
            // Set before super.onCreate so the theme is resolved with the system night mode (-1 is
            // MODE_NIGHT_FOLLOW_SYSTEM).
            delegate.localNightMode = -1
        }

        super.onCreate(savedInstanceState)

        // In any of these states no view is set and nothing is bound; the activity only schedules
        // its own recreate.
        if (isFinishing || isChangingConfigurations || isGoingToRecreate) {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.DEBUG, null, "Should recreate activity: isFinishing=$isFinishing isChangingConfigurations=$isChangingConfigurations isGoingToRecreate=$isGoingToRecreate")
            }
            lifecycleScope.launch {
                // Short pause before recreating manually
                delay(TimeUnit.MILLISECONDS.toMillis(TimeValues.create(0, 0, 0, 50)))
                // lifecycleScope is cancelled when the activity is destroyed, so a destroy during
                // the pause skips the recreate.
                if (isActive) {
                    if (Logger.isEnabled()) {
                        Logger.log(LogLevel.DEBUG, null, "Manually recreating activity")
                    }
                    recreate()
                }
            }
            return
        }

        setContentView(component.ui.root)

        // Binding runs in lifecycleScope, so it is cancelled together with the activity.
        lifecycleScope.launch {
            bindUi()
        }
    }

    /**
     * coroutineScope suspends until the work started directly inside it completes, but the bind
     * coroutine is handed lifecycleScope rather than this inner scope.
     */
    private suspend fun bindUi() = coroutineScope {
        WebCardBindCoroutine(this@WebCardSlothActivity).invoke(lifecycleScope)
    }

    override fun recreate() {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "isGoingToRecreate = true")
        }
        // The flag is raised before super.recreate so that onCreate can see it.
        isGoingToRecreate = true
        super.recreate()
    }

    class ResultContract : ActivityResultContract<SlothParams, WebCardSlothResult>() {
        /**
         * SlothParams are copied into a fresh Bundle that becomes the extras WebCardArguments
         * reads in onCreate.
         */
        override fun createIntent(context: Context, input: SlothParams): Intent {
            return IntentFactory.createIntent(
                context,
                WebCardSlothActivity::class.java,
                Bundle().apply { putAll(input.toBundle()) }
            )
        }

        override fun parseResult(resultCode: Int, intent: Intent?): WebCardSlothResult {
            return when (resultCode) {
                // 0 is RESULT_CANCELED and -1 is RESULT_OK, so both standard codes decode as
                // Canceled.
                0,
                -1 -> WebCardSlothResult.Canceled
                13 -> {
                    // A missing extra or a value that is not a Throwable still yields
                    // FailedWithException, wrapping an IllegalArgumentException.
                    val throwable = intent?.extras?.getSerializable("exception") as? Throwable
                        ?: IllegalArgumentException("Throwable is missing in data")
                    WebCardSlothResult.FailedWithException(throwable)
                }
                392 -> {
                    val bundle = intent?.extras
                    if (bundle == null) {
                        WebCardSlothResult.FailedWithException(IllegalStateException("Bundle is empty"))
                    } else {
                        // The environment key is checked first, so when both keys are absent the
                        // message names only "Environment".
                        val missingKey = when {
                            !bundle.containsKey("passport-result-environment") -> "Environment"
                            !bundle.containsKey("passport-result-uid") -> "Uid"
                            else -> null
                        }
                        if (missingKey != null) {
                            WebCardSlothResult.FailedWithException(IllegalStateException("Internal error: Required response data is missing: $missingKey"))
                        } else {
                            val environmentInteger = bundle.getInt("passport-result-environment")
                            val uidLong = bundle.getLong("passport-result-uid")
                            WebCardSlothResult.Relogin(
                                Uid(Environment.from(environmentInteger), uidLong)
                            )
                        }
                    }
                }
                666 -> WebCardSlothResult.Abort
                17121 -> WebCardSlothResult.Finished
                42 -> {
                    val bundle = intent?.extras
                    // A null bundle shows up as the missing key "Bundle is empty" in the failure
                    // message.
                    val missingKey = when {
                        bundle == null -> "Bundle is empty"
                        !bundle.containsKey("passport-result-url") -> "Url"
                        !bundle.containsKey("passport-result-purpose") -> "Purpose"
                        else -> null
                    }
                    if (missingKey != null) {
                        WebCardSlothResult.FailedWithException(IllegalStateException("Internal error: Required response data is missing: $missingKey"))
                    } else {
                        // missingKey being null already implies a non-null bundle; this check only
                        // lets the compiler treat it as non-null.
                        checkNotNull(bundle) { "Internal error" }
                        val url =
                            checkNotNull(bundle.getString("passport-result-url")) { "can't get required string passport-result-url" }
                        val purpose =
                            checkNotNull(bundle.getString("passport-result-purpose")) { "can't get required string passport-result-purpose" }
                        WebCardSlothResult.OpenUrlWithPurpose(url, purpose)
                    }
                }
                43 -> {
                    // Unlike the other cases, missing extras here throw out of parseResult instead
                    // of producing FailedWithException.
                    val bundle = intent?.extras ?: throw IllegalStateException("Internal error: Bundle is empty")
                    if (!bundle.containsKey("passport-result-url")) {
                        WebCardSlothResult.FailedWithException(IllegalStateException("Internal error: Required response data is missing: URL"))
                    } else {
                        val url =
                            checkNotNull(bundle.getString("passport-result-url")) { "can't get required string passport-result-url" }
                        WebCardSlothResult.OpenUrl(url)
                    }
                }
                else -> WebCardSlothResult.FailedWithException(IllegalStateException("Unknown resultCode=$resultCode"))
            }
        }
    }
}
