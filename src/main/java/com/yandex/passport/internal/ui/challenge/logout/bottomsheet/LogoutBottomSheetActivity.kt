package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.yandex.passport.internal.properties.LogoutProperties

/**
 * Hosts the logout bottom sheet for the account in its "passport-logout-properties" extra; the
 * logout's outcome is handed back to the caller as a LogoutResult (see LogoutResultMapper).
 */
internal class LogoutBottomSheetActivity : AppCompatActivity() {

    lateinit var properties: LogoutProperties

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        properties = checkNotNull(intent?.extras?.getParcelable(KEY_LOGOUT_PROPERTIES)) { "no logout properties" }
    }

    companion object {
        const val KEY_LOGOUT_PROPERTIES = "passport-logout-properties"
    }
}
