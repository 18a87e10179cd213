package com.yandex.passport.internal.ui

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.yandex.passport.R
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.AccountNotAuthorizedProperties
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import textinput.ClickHandler

/**
 * Shown when an account's sign-in has gone stale (RouterMode.ACCOUNT_NOT_AUTHORIZED): it offers to
 * sign that account in again with the login properties of its [AccountNotAuthorizedProperties];
 * the login's result becomes this screen's result.
 */
internal class AccountNotAuthorizedActivity : AppCompatActivity() {

    private val properties: AccountNotAuthorizedProperties
        get() = requireNotNull(intent.getParcelableExtra(KEY_PROPERTIES)) { "no account-not-authorized properties" }

    /**
     * Names the account (or shows the properties' message) and offers "Sign in again", whose click
     * (ClickHandler kind 3) calls [relogin] for it. An account that is no longer on the device ends
     * the screen as cancelled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val account = PassportDi.getPassportProcessGlobalComponent().immediateAccountsRetriever
            .retrieveAccounts().getModernAccountByUid(properties.uid)
        if (account == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply {
                text = properties.message ?: getString(R.string.passport_account_not_authorized_message, account.getPrimaryDisplayName())
            })
            addView(Button(context).apply {
                text = getText(R.string.passport_account_not_authorized_action)
                setOnClickListener(ClickHandler(this@AccountNotAuthorizedActivity, 3, account))
            })
        })
    }

    /** Signs [uid] in again: login opens with that account selected. */
    fun relogin(uid: Uid) {
        val loginProperties = properties.loginProperties.copy(uid = uid, isAccountSelected = true)
        @Suppress("DEPRECATION")
        startActivityForResult(GlobalRouterActivity.createIntent(this, loginProperties), REQUEST_RELOGIN)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_RELOGIN) {
            setResult(resultCode, data)
            finish()
        }
    }

    companion object {
        /** The key AccountNotAuthorizedContract puts the properties under. */
        const val KEY_PROPERTIES = "account-not-authorized-properties"
        private const val REQUEST_RELOGIN = 1
    }
}
