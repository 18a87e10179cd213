/*
 * Shows the user menu and reports the outcome as an activity result. onCreate reads
 * UserMenuProperties from the intent and builds a per-activity component from the process-global
 * one. It shows that component's UI and wires the header's back label to finish with a Cancelled
 * result. It then runs UserMenuBindCoroutine inside lifecycleScope. Failures are reported through
 * finishWithError, which finishes with an AuthResult.Error carrying the message.
 */
package com.yandex.passport.internal.ui.sloth.menu

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.yandex.passport.api.AuthResult
import com.yandex.passport.api.ActivityResultFactory
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.di.component.createUserMenuActivityComponent
import com.yandex.passport.internal.properties.ProgressProperties
import com.yandex.passport.internal.properties.UserMenuProperties
import com.yandex.passport.internal.ui.ActivityLauncher
import logging.LogLevel
import logging.Logger
import com.yandex.passport.sloth.ui.string.SlothStringKey
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import viewdsl.onClick

internal class UserMenuActivity : AppCompatActivity() {

    lateinit var globalComponent: PassportProcessGlobalComponent
    lateinit var component: UserMenuActivityComponent

    val viewModel: UserMenuViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "onCreate(savedInstanceState=$savedInstanceState)")
        }
        globalComponent = PassportDi.getPassportProcessGlobalComponent()
        super.onCreate(savedInstanceState)
        // If the extras or this key are absent, error throws IllegalStateException and onCreate
        // fails.
        val userMenuProperties = intent.extras?.getParcelable<UserMenuProperties>("passport-show-user-menu-properties")
            ?: error("no userMenuProperties provided")
        val dependencies = UserMenuDependencies(
            userMenuActivity = this,
            userMenuProperties = userMenuProperties,
            progressProperties = ProgressProperties(),
        )
        component = globalComponent.createUserMenuActivityComponent(dependencies)
        // The content view must come from the component's UI, since the header views configured
        // below belong to it.
        setContentView(component.uiController.ui.root)
        val uiController = component.uiController
        // Back tap ends the activity with a Cancelled result rather than a plain finish.
        val buttonCallback: () -> Unit = {
            ActivityLauncher.finishWithResult(
                activity = this,
                result = ActivityResultFactory.create(AuthResult.Cancelled)
            )
        }
        // Header and back label are forced visible here instead of relying on layout defaults.
        uiController.ui.userMenuHeaderView.root.visibility = View.VISIBLE
        uiController.ui.userMenuHeaderView.userMenuBackLabel.apply {
            visibility = View.VISIBLE
            // The label text is looked up by key in the controller's string repository.
            setText(uiController.stringRepository.findIdFor(SlothStringKey.BackButtonTitle))
            onClick({ buttonCallback() }, this)
        }

        // Binding runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { bind() }
    }

    /**
     * coroutineScope keeps bind suspended until every child launched by UserMenuBindCoroutine
     * completes or fails.
     */
    private suspend fun bind() = coroutineScope {
        with(UserMenuBindCoroutine(this@UserMenuActivity)) { bind() }
    }

    /**
     * Instance shortcut that delegates to the static companion version.
     */
    fun finishWithError(errorMessage: String) = finishWithError(this, errorMessage)

    companion object {

        @JvmStatic
        fun finishWithError(activity: UserMenuActivity, errorMessage: String) {
            ActivityLauncher.finishWithResult(
                activity = activity,
                result = ActivityResultFactory.create(AuthResult.Error(Throwable(errorMessage)))
            )
        }
    }
}
