package com.yandex.passport.internal.links

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.callback.CallbackAdapter
import com.yandex.passport.api.LoginOutcome
import com.yandex.passport.internal.ViewModelFactory
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.interaction.LinksHandlingCallable
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.report.DeeplinkReport
import com.yandex.passport.internal.di.component.reportEventReporter
import com.yandex.passport.internal.report.reporters.LinkHandlingReporter
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothActivity
import com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothResult
import com.yandex.passport.sloth.data.SlothAction
import com.yandex.passport.sloth.data.SlothParams

/**
 * Opens a passport link (see [LinkPath]) for an account: the link's account is chosen by the
 * link handling ([LinksHandlingViewModel], its result goes through [HandlingCallback] type 0), and
 * without one the user picks or signs in to an account through the login flow.
 * The activity finishes with the uid it ended up with.
 */
internal class LinksHandlingActivity : AppCompatActivity() {

    lateinit var reporter: LinkHandlingReporter

    lateinit var viewModel: LinksHandlingViewModel

    /** The link that opened this screen. */
    lateinit var cardUri: Uri

    var mode: LinkPath = LinkPath.AUTH_QR

    /** The account the link was sent from, when the link handling knows it. */
    var uidFrom: Uid? = null

    /** The account the link is opened for; null until one is known. */
    var uid: Uid? = null

    /** Set once a redirect to another account's card has been taken care of. */
    var redirectHandled = false

    /** The account a redirect leads to. */
    @set:JvmName("assignRedirectUid")
    var redirectUid: Uid? = null

    /** Where the link came from; set from the link in onCreate. */
    val linkData = MutableLiveData<LinkData?>()

    var loginProperties: LoginProperties = LoginProperties.Builder().build()

    /** Starts the login flow to choose the account; its result comes back to [onLoginResult]. */
    val loginLauncher: ActivityResultLauncher<LoginProperties> =
        registerForActivityResult(LoginRouteContract()) { result -> onLoginResult(result) }

    /** Opens the link's web card for [uid]; its result comes back to CallbackAdapter kind 8. */
    @Suppress("UNCHECKED_CAST")
    val webCardLauncher: ActivityResultLauncher<SlothParams> =
        registerForActivityResult(WebCardSlothActivity.ResultContract(), CallbackAdapter(8, this) as ActivityResultCallback<WebCardSlothResult>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = PassportDi.getPassportProcessGlobalComponent()
        reporter = LinkHandlingReporter(component.reportEventReporter)
        reporter.reportDefault(DeeplinkReport.OnCreate.INSTANCE)
        val data = checkNotNull(intent?.data) { "no link to handle" }
        cardUri = data
        mode = LinkPath.values().firstOrNull { it.path == data.path } ?: LinkPath.AUTH_QR
        linkData.value = LinkData.from(data)
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory(LinksHandlingViewModel::class.java) { LinksHandlingCallable(component, this, data, 1).call() as LinksHandlingViewModel }
        )[LinksHandlingViewModel::class.java]
        // The callback makes the link's account current or asks for one; the card opens here.
        viewModel.resultEvent.observeSingle(this) { result ->
            HandlingCallback(0, this).onResult(result)
            if (result is LinkHandlingResult.Success) uid?.let { openCard(it) }
        }
        if (savedInstanceState == null) {
            viewModel.handleLink()
        }
    }

    /** Makes [uid] the current account of the login SDK. */
    fun setCurrentUid(uid: Uid) {
        PassportDi.getPassportProcessGlobalComponent().preferenceStorage.currentUid = uid
        this.uid = uid
    }

    fun setRedirectUid(uid: Uid?) {
        redirectUid = uid
    }

    /** Returns [uid] to whoever opened the link and closes the screen. */
    fun finishWithUid(uid: Uid) {
        setResult(Activity.RESULT_OK, Intent().putExtras(uid.toBundle()))
        finish()
    }

    /** Opens the link's card for [uid]: the QR sign-in page of [mode], started at [cardUri]. */
    fun openCard(uid: Uid) {
        val action = when (mode) {
            LinkPath.AUTH_QR -> SlothAction.AuthQr
            LinkPath.AUTH_QR_WITHOUT_QR -> SlothAction.AuthQrWithoutQr
        }
        webCardLauncher.launch(SlothParams(action, uid.getEnvironment(), cardUri.toString()))
    }

    private fun onLoginResult(result: ActivityResult) {
        val outcome = LoginOutcome.from(result.data, result.resultCode)
        if (outcome is LoginOutcome.Success) {
            val selected = Uid.from(outcome.uid)
            setCurrentUid(selected)
            reporter.reportUriOpened(selected, cardUri, mode)
            openCard(selected)
        } else {
            reporter.reportDefault(DeeplinkReport.AccountSelectionCancelled.INSTANCE)
            finish()
        }
    }

    /** Opens the login router for the given properties and hands back the raw result. */
    private class LoginRouteContract : ActivityResultContract<LoginProperties, ActivityResult>() {
        override fun createIntent(context: Context, input: LoginProperties): Intent =
            GlobalRouterActivity.createLoginIntent(context, input, "Login")

        override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult = ActivityResult(resultCode, intent)
    }
}
