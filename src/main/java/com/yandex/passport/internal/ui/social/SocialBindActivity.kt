package com.yandex.passport.internal.ui.social

import android.content.Intent
import android.os.Bundle
import android.util.Base64
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.image.TaskDispatcher
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.clientChooser
import com.yandex.passport.internal.properties.SocialBindProperties
import com.yandex.passport.internal.ui.social.authenticators.BrowserSocialBindAuthenticator
import java.security.SecureRandom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Binds a social network to an account on the device (the router's social-bind mode): the
 * provider's broker page opens in the browser with the account's token and a PKCE challenge
 * ([BrowserSocialBindAuthenticator], built by TaskDispatcher's start-intent branch). The broker's
 * return with status "ok" is the bind done (RESULT_OK); any other return, or an account that is not
 * on the device, ends it unbound.
 */
internal class SocialBindActivity : AppCompatActivity() {

    private val browser = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        setResult(if (result.resultCode == RESULT_OK && result.data?.data?.getQueryParameter("status") == "ok") RESULT_OK else RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val properties = checkNotNull(intent.getParcelableExtra<SocialBindProperties>("passport-bind-properties"))
        val component = PassportDi.getPassportProcessGlobalComponent()
        lifecycleScope.launch {
            val account = withContext(Dispatchers.IO) {
                component.accountsRetriever.getBootstrappedAccounts().getModernAccountByUid(properties.uid)
            } ?: return@launch finish()
            val authenticator = BrowserSocialBindAuthenticator(
                properties,
                SocialConfiguration.fromProvider(properties.socialBindingConfiguration, null),
                component.clientChooser,
                account.masterToken,
            )
            val codeVerifier = ByteArray(32).also { SecureRandom().nextBytes(it) }
                .let { Base64.encodeToString(it, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) }
            browser.launch(TaskDispatcher(authenticator, 1, codeVerifier).map(this@SocialBindActivity) as Intent)
        }
    }
}
