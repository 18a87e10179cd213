/*
 * Reads the delete properties, then takes a view model that keeps one challenge model per screen
 * across recreation. It routes that view model's outputs into views while the screen is started.
 * The confirm dialog shows on first creation, or again after recreation if it was still up.
 * Outputs swap the content view to the sloth page or the web case, and a finish output sets the
 * caller's result and closes the screen. The dialog is kept in a field so its visibility can be
 * saved and it can be dismissed on destroy.
 */
package com.yandex.passport.internal.ui.challenge.delete

import com.yandex.passport.internal.ui.sloth.slothUiFactory
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import binding.BindingContext
import com.yandex.passport.R
import com.yandex.passport.api.DeleteAccountResult
import com.yandex.passport.common.properties.CommonWebProperties
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.properties.DeleteAccountProperties
import com.yandex.passport.internal.ui.ActivityOrientationController
import com.yandex.passport.internal.ui.AlertDialogBuilder
import com.yandex.passport.internal.ui.BaseActivity
import com.yandex.passport.internal.sloth.toSlothTheme
import com.yandex.passport.internal.ui.authbytrack.AuthByTrackDialogClickListener
import com.yandex.passport.internal.ui.common.web.WebCaseController
import com.yandex.passport.internal.ui.common.web.WebCaseUi
import com.yandex.passport.internal.ui.common.web.WebResult
import com.yandex.passport.internal.ui.common.web.WebUrlChecker
import com.yandex.passport.internal.ui.common.web.WebViewController
import com.yandex.passport.internal.ui.sloth.SlabProvider
import com.yandex.passport.sloth.data.SlothAction
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.ui.SlothSlabBridge
import com.yandex.passport.sloth.ui.SlothUiData
import com.yandex.passport.sloth.ui.SlothWish
import com.yandex.passport.sloth.ui.dependencies.SlothEventListener
import kotlinx.coroutines.launch

/**
 * Asks whether the account of the [DeleteAccountProperties] it is opened with should be removed
 * from the device; "Remove" (AuthByTrackDialogClickListener, kind 1) confirms it to [viewModel],
 * whose model runs the deletion behind its challenge: the service's profile/delete page, shown
 * here in a sloth screen (or, with the new-link flag, a web case), where the account needs it.
 * The outcome is returned in the codes DeleteAccountResult.parse reads: RESULT_OK for a removed
 * account, RESULT_CANCELED for a cancel, 13 with the "exception" extra for a failure.
 */
internal class DeleteForeverActivity : BaseActivity() {

    /**
     * Set in onCreate, so reading it earlier throws.
     */
    lateinit var viewModel: DeleteForeverViewModel
        private set

    /**
     * Null until the dialog is built, and it stays null after recreation when the dialog is not
     * shown again.
     */
    private var dialog: android.app.Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = checkNotNull(intent.extras) { "no extras" }
        // Without the class loader of the properties' class, getParcelable may fail to unmarshal
        // the parcelable.
        extras.classLoader = DeleteAccountProperties::class.java.classLoader
        // A missing properties extra throws IllegalStateException and ends the screen before
        // anything is shown.
        val properties = checkNotNull(extras.getParcelable<DeleteAccountProperties>(KEY_PROPERTIES)) {
            "no delete account properties"
        }
        val component = PassportDi.getPassportProcessGlobalComponent()
        // The provider hands back the same view model after a configuration change, so the next
        // line builds the model only on the first creation and a running deletion keeps going.
        viewModel = ViewModelProvider(this)[DeleteForeverViewModel::class.java]
        if (viewModel.challenge == null) viewModel.challenge = viewModel.createModel(properties.uid)

        // Collection runs only while the screen is at least STARTED and starts over on each
        // return, so show never touches the views of a stopped screen.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect { show(it, properties) }
            }
        }

        // A missing key reads as false. So after recreation the dialog comes back only if it was
        // showing when state was saved, for example not after the user pressed "Remove".
        if (savedInstanceState == null || savedInstanceState.getBoolean(KEY_DIALOG_SHOWN)) {
            val account = component.immediateAccountsRetriever.retrieveAccounts().getModernAccountByUid(properties.uid)
            // An account that is not on the device as a modern account is named by its uid number
            // instead.
            val name = account?.getPrimaryDisplayName() ?: properties.uid.value.toString()
            AlertDialogBuilder(this).apply {
                title = getText(R.string.passport_delete_account_dialog_title)
                message = getString(R.string.passport_delete_account_dialog_text, name)
                positiveButtonText = getText(R.string.passport_delete_account_dialog_delete_button)
                positiveListener = AuthByTrackDialogClickListener(this@DeleteForeverActivity, 1)
                negativeButtonText = getText(R.string.passport_delete_account_dialog_cancel_button)
                // The negative button sends Back, while cancelling (back key or touch outside)
                // sends Dismiss, so the model can tell the two apart.
                negativeButtonListener = android.content.DialogInterface.OnClickListener { _, _ ->
                    viewModel.wish(DeleteForeverModel.DeleteForeverEvent.Back)
                }
                onCancelListener = android.content.DialogInterface.OnCancelListener {
                    viewModel.wish(DeleteForeverModel.DeleteForeverEvent.Dismiss)
                }
            }.create().also { dialog = it }.show()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The saved state is taken before onDestroy dismisses the dialog, so this still sees it
        // showing.
        outState.putBoolean(KEY_DIALOG_SHOWN, dialog?.isShowing == true)
    }

    override fun onDestroy() {
        // Runs on every destroy, rotation included, so the dialog's window does not outlive the
        // activity.
        dialog?.dismiss()
        super.onDestroy()
    }

    private fun show(output: DeleteForeverModel.Output, properties: DeleteAccountProperties) {
        // Confirm and Progress fall to the else branch and change nothing on this screen.
        when (output) {
            DeleteForeverModel.Output.ShowSloth -> showSloth(properties)
            is DeleteForeverModel.Output.ShowWebCase -> showWebCase(properties, output.webCase)
            is DeleteForeverModel.Output.Finish -> finishWith(output.result)
            else -> Unit
        }
    }

    /** The service's delete page for the account, as the delete-forever sloth parameters name it. */
    private fun showSloth(properties: DeleteAccountProperties) {
        val slab = SlabProvider(
            slothUiFactory(),
            // The page's close ends the screen; its finish (Done) does not: the model's Finish does, once the removal has run.
            SlothEventListener { if (it == SlothWish.CLOSE) finish() },
        ).lazySlab.value
        // Replaces whatever was shown, including the earlier content view.
        setContentView(slab.view)
        val params = SlothParams(
            SlothAction.AccountDeleteForever(properties.uid, properties.theme.toSlothTheme()),
            properties.uid.environment,
            null,
            CommonWebProperties(),
        )
        // Runs in the lifecycle scope, so it is cancelled when the screen is destroyed. A session
        // of any other type throws a ClassCastException.
        lifecycleScope.launch {
            val session = viewModel.startSloth(params) as SlothSlabBridge
            slab.bind(SlothUiData(session))
        }
    }

    /** The service's delete page as a web case; its return page ends it. */
    private fun showWebCase(properties: DeleteAccountProperties, webCase: WebResult<Boolean>) {
        // The web page's progress uses the look from the caller's properties.
        val ui = WebCaseUi(this, properties.progressProperties)
        setContentView(ui.root)
        WebCaseController(
            ui, this, WebViewController(ui), PassportDi.getPassportProcessGlobalComponent().eventReporter,
            WebUrlChecker(), ActivityOrientationController(this),
        ).bind(webCase, BindingContext())
    }

    private fun finishWith(result: DeleteAccountResult) {
        when (result) {
            // DeleteAccountResult.parse reads RESULT_OK as a removed account.
            DeleteAccountResult.Success -> setResult(Activity.RESULT_OK)
            DeleteAccountResult.Cancelled -> setResult(Activity.RESULT_CANCELED)
            is DeleteAccountResult.Failed -> setResult(RESULT_FAILED, Intent().putExtras(bundleOf("exception" to result.throwable)))
        }
        // The result is set before finish so the caller receives it.
        finish()
    }

    companion object {
        private const val KEY_PROPERTIES = "passport-delete-account-properties"
        private const val RESULT_FAILED = 13
        private const val KEY_DIALOG_SHOWN = "passport-delete-account-dialog-shown"

        /**
         * Stores the properties under the key that onCreate reads back.
         */
        fun createIntent(context: Context, properties: DeleteAccountProperties): Intent =
            Intent(context, DeleteForeverActivity::class.java).putExtra(KEY_PROPERTIES, properties)
    }
}
