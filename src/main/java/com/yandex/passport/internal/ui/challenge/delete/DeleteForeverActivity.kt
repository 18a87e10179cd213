package com.yandex.passport.internal.ui.challenge.delete

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.yandex.passport.R
import com.yandex.passport.api.DeleteAccountResult
import com.yandex.passport.internal.ViewModelFactory
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.properties.DeleteAccountProperties
import com.yandex.passport.internal.ui.AlertDialogBuilder
import com.yandex.passport.internal.ui.BaseActivity
import com.yandex.passport.internal.ui.authbytrack.AuthByTrackDialogClickListener

/**
 * Asks whether the account of the [DeleteAccountProperties] it is opened with should be removed
 * from the device; "Remove" (AuthByTrackDialogClickListener, kind 1) confirms it to [viewModel].
 * The outcome is returned in the codes DeleteAccountResult.parse reads: RESULT_OK for a removed
 * account, RESULT_CANCELED for a cancel, 13 with the "exception" extra for a failure.
 */
internal class DeleteForeverActivity : BaseActivity() {

    lateinit var viewModel: DeleteForeverModel
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = checkNotNull(intent.extras) { "no extras" }
        extras.classLoader = DeleteAccountProperties::class.java.classLoader
        val properties = checkNotNull(extras.getParcelable<DeleteAccountProperties>(KEY_PROPERTIES)) {
            "no delete account properties"
        }
        val component = PassportDi.getPassportProcessGlobalComponent()
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory(DeleteForeverModel::class.java) { DeleteForeverModel(properties.uid, component.accountRemover) }
        )[DeleteForeverModel::class.java]

        viewModel.result.observe(this) { finishWith(it) }

        if (savedInstanceState == null) {
            val account = component.immediateAccountsRetriever.retrieveAccounts().getModernAccountByUid(properties.uid)
            val name = account?.getPrimaryDisplayName() ?: properties.uid.value.toString()
            AlertDialogBuilder(this).apply {
                title = getText(R.string.passport_delete_account_dialog_title)
                message = getString(R.string.passport_delete_account_dialog_text, name)
                positiveButtonText = getText(R.string.passport_delete_account_dialog_delete_button)
                positiveListener = AuthByTrackDialogClickListener(this@DeleteForeverActivity, 1)
                negativeButtonText = getText(R.string.passport_delete_account_dialog_cancel_button)
                negativeButtonListener = android.content.DialogInterface.OnClickListener { _, _ ->
                    viewModel.sendEvent(DeleteForeverModel.DeleteForeverEvent.Back)
                }
                onCancelListener = android.content.DialogInterface.OnCancelListener {
                    viewModel.sendEvent(DeleteForeverModel.DeleteForeverEvent.Dismiss)
                }
            }.create().show()
        }
    }

    private fun finishWith(result: DeleteAccountResult) {
        when (result) {
            DeleteAccountResult.Success -> setResult(Activity.RESULT_OK)
            DeleteAccountResult.Cancelled -> setResult(Activity.RESULT_CANCELED)
            is DeleteAccountResult.Failed -> setResult(RESULT_FAILED, Intent().putExtras(bundleOf("exception" to result.throwable)))
        }
        finish()
    }

    companion object {
        private const val KEY_PROPERTIES = "passport-delete-account-properties"
        private const val RESULT_FAILED = 13

        fun createIntent(context: Context, properties: DeleteAccountProperties): Intent =
            Intent(context, DeleteForeverActivity::class.java).putExtra(KEY_PROPERTIES, properties)
    }
}
