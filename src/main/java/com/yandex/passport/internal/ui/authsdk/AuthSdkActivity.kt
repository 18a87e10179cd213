package com.yandex.passport.internal.ui.authsdk

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.yandex.passport.internal.ui.BaseActivity
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkSlothActivity
import com.yandex.passport.internal.ui.util.getLegacyTheme
import com.yandex.passport.sloth.data.SlothParams

/**
 * Hosts the auth SDK flow: its permission screen ([AuthSdkFragment]) with the request's properties
 * (a turbo app's, from the router, or an external application's). The screens share [commonViewModel] (scoped to this activity): its
 * result, cancel and finish events end the activity with the matching extras. A chosen account
 * (the login launcher's outcome, see TaggedCallback tag 4) restarts the flow in sloth through
 * [slothLauncher].
 */
internal class AuthSdkActivity : BaseActivity() {

    lateinit var commonViewModel: AuthSdkViewModel2

    lateinit var slothLauncher: ActivityResultLauncher<SlothParams>

    override fun onCreate(savedInstanceState: Bundle?) {
        val extras = intent.extras ?: throw IllegalStateException("Required value was null.")
        val properties = AuthSdkProperties.Factory.fromActivity(this, extras)
        setTheme(properties.loginProperties.theme.getLegacyTheme(this))
        super.onCreate(savedInstanceState)

        // The tree shows no handler for the sloth flow's AuthSdkResult here; the launcher is
        // registered so TaggedCallback tag 4 can start it.
        slothLauncher = registerForActivityResult(AuthSdkSlothActivity.AuthSdkSlothActivityContract()) { }

        commonViewModel = ViewModelProvider(this)[AuthSdkViewModel2::class.java]
        commonViewModel.resultEvent.observeSingle(this) { ResultListener(0, this).onResult(it) }
        commonViewModel.cancelEvent.observeSingle(this) { CancelAndCredentialListener(0, this).onResult(it) }
        commonViewModel.finishEvent.observeSingle(this) { ActionDispatcher(0, this).onResult(it) }

        if (savedInstanceState == null) {
            val fragment = AuthSdkFragment().apply { arguments = bundleOf("auth_sdk_properties" to properties) }
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }
}
