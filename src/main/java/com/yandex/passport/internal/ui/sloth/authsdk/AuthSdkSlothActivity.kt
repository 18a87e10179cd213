/*
 * Hosts the auth SDK sloth screen. onCreate builds a per-activity DI component from the launch
 * extras and forces the local night mode. It then either schedules a recreation or sets the
 * component's root view and runs AuthSdkBinder in lifecycleScope. The nested contract launches the
 * activity with SlothParams as extras and decodes its result code and extras back into an
 * AuthSdkResult, mirroring toResultIntent.
 */
package com.yandex.passport.internal.ui.sloth.authsdk

import com.yandex.passport.internal.sloth.toBundle
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.createAuthSdkSlothComponent
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.sloth.data.SlothParams
import intents.IntentFactory
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.Logger
import time.TimeValues
import java.util.concurrent.TimeUnit

internal class AuthSdkSlothActivity : AppCompatActivity() {

    /**
     * Holds the Lazy delegate itself rather than the view model, so callers must read
     * viewModel.value.
     */
    val viewModel = viewModels<SlothAuthSdkViewModel>()

    lateinit var component: AuthSdkComponent

    /**
     * Set by recreate and checked in onCreate to skip normal setup.
     */
    var isGoingToRecreate: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        val passportProcessGlobalComponent = PassportDi.getPassportProcessGlobalComponent()
        // Built before super.onCreate; launching without extras throws IllegalStateException here.
        component = passportProcessGlobalComponent.createAuthSdkSlothComponent(
            args = AuthSdkArgs(
                authSdkSlothActivity = this@AuthSdkSlothActivity,
                extras = intent?.extras ?: throw IllegalStateException("no extras data")
            )
        )
        // Runs before super.onCreate and writes the mode only when it differs from -1, logging the
        // previous value.
        if (-1 != delegate.localNightMode) {
            Logger.d {
                "Setting theme to $theme with nightMode=-1, was ${delegate.localNightMode}"
            }
            delegate.localNightMode = -1
        }
        super.onCreate(savedInstanceState)
        // When the activity is finishing, changing configuration or flagged for recreation, no
        // content is set. Instead a recreation is scheduled after a short delay and onCreate
        // returns early.
        if (isFinishing || isChangingConfigurations || isGoingToRecreate) {
            Logger.d {
                "Should recreate activity: isFinishing=$isFinishing isChangingConfigurations=$isChangingConfigurations isGoingToRecreate=$isGoingToRecreate"
            }
            lifecycleScope.launch {
                // MILLISECONDS.toMillis returns its argument unchanged, so delay receives the
                // TimeValues value as milliseconds.
                delay(TimeUnit.MILLISECONDS.toMillis(TimeValues.create(0, 0, 0, 50)))
                // Skips recreate if lifecycleScope was cancelled during the delay, for example
                // because the activity was destroyed.
                if (isActive) {
                    Logger.d { "Manually recreating activity" }
                    recreate()
                }
            }
            return
        }
        setContentView(component.ui.root)
        // coroutineScope keeps this coroutine alive until every child the binder launches on the
        // passed scope finishes, and lifecycleScope cancels them all on destroy.
        lifecycleScope.launch {
            coroutineScope {
                AuthSdkBinder(this@AuthSdkSlothActivity).bind(this)
            }
        }
    }

    override fun recreate() {
        Logger.d { "isGoingToRecreate = true" }
        isGoingToRecreate = true
        super.recreate()
    }

    class AuthSdkSlothActivityContract : ActivityResultContract<SlothParams, AuthSdkResult>() {

        /**
         * Copies the SlothParams bundle into a fresh Bundle and passes it as the activity's
         * extras, which onCreate requires.
         */
        override fun createIntent(context: Context, input: SlothParams): Intent {
            return IntentFactory.createIntent(
                context,
                AuthSdkSlothActivity::class.java,
                input.toBundle().run {
                    val bundle = Bundle()
                    bundle.putAll(this)
                    bundle
                }
            )
        }

        /**
         * Decodes the codes written by toResultIntent: RESULT_OK, RESULT_CANCELED, 13, 666 and
         * 392. Any other code becomes FailedWithException with an IllegalStateException.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): AuthSdkResult {
            return when (resultCode) {
                Activity.RESULT_OK -> {
                    val extras = intent?.extras
                    // Names the first absent key in check order, so extras holding only the token
                    // yield missingField("toke type").
                    val missing = when {
                        extras == null -> "Bundle is empty"
                        extras.containsKey("passport-result-token").not() -> "token"
                        extras.containsKey("passport-result-token-type").not() -> "toke type"
                        extras.containsKey("passport-result-expires-in").not() -> "expires in"
                        else -> null
                    }
                    when {
                        missing != null -> AuthSdkResult.ResultFactory.missingField(missing)
                        extras == null -> error("Internal error")
                        else -> AuthSdkResult.SuccessResult(
                            accessToken = extras.getString("passport-result-token")
                                ?: throw IllegalStateException("can't get required string passport-result-token"),
                            tokenType = extras.getString("passport-result-token-type")
                                ?: throw IllegalStateException("can't get required string passport-result-token-type"),
                            expiresIn = extras.getLong("passport-result-expires-in")
                        )
                    }
                }
                Activity.RESULT_CANCELED -> AuthSdkResult.Cancelled
                // A missing or non-Throwable "exception" extra still produces a failure, wrapping
                // an IllegalArgumentException instead.
                13 -> AuthSdkResult.FailedWithException(
                    intent?.extras?.getSerializable("exception") as? Throwable
                        ?: IllegalArgumentException("Throwable is missing in data")
                )
                // extras!! below cannot throw, because missing is null only when extras is
                // non-null and both keys are present.
                666 -> {
                    val extras = intent?.extras
                    val missing = when {
                        extras == null -> "Bundle is empty"
                        extras.containsKey("passport-result-environment").not() -> "Environment"
                        extras.containsKey("passport-result-uid").not() -> "Uid"
                        else -> null
                    }
                    when {
                        missing != null -> AuthSdkResult.ResultFactory.missingField(missing)
                        else -> AuthSdkResult.ChooseAccount(
                            challengeUid = Uid(
                                environment = Environment.from(extras!!.getInt("passport-result-environment")),
                                value = extras.getLong("passport-result-uid")
                            )
                        )
                    }
                }
                // Same checks as the 666 branch; only the produced type differs, Relogin instead
                // of ChooseAccount.
                392 -> {
                    val extras = intent?.extras
                    val missing = when {
                        extras == null -> "Bundle is empty"
                        extras.containsKey("passport-result-environment").not() -> "Environment"
                        extras.containsKey("passport-result-uid").not() -> "Uid"
                        else -> null
                    }
                    when {
                        missing != null -> AuthSdkResult.ResultFactory.missingField(missing)
                        else -> AuthSdkResult.Relogin(
                            selectedUid = Uid(
                                environment = Environment.from(extras!!.getInt("passport-result-environment")),
                                value = extras.getLong("passport-result-uid")
                            )
                        )
                    }
                }
                else -> {
                    AuthSdkResult.FailedWithException(
                        IllegalStateException("Unknown resultCode=$resultCode")
                    )
                }
            }
        }
    }

}
