/*
 * Drives one logout sheet from start to finish. onCreate reads the properties, hands them to the
 * view model, builds the views and then starts three collectors: button states are bound to the
 * sheet's rows, actions are carried out, and the sheet's delayed collapse is run. Every tap, back
 * press or hidden sheet goes to the view model as a wish, and only the actions it emits end the
 * screen. Each path ends in finishWith, either at once or, for deletion, when the removal screen
 * answers deleteLauncher.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import binding.BindingContext
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.yandex.passport.api.LogoutResult
import com.yandex.passport.api.LogoutResultMapper
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.performerHolder
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.methods.PassportUidMethod
import com.yandex.passport.internal.properties.DeleteAccountProperties
import com.yandex.passport.internal.properties.LogoutProperties
import com.yandex.passport.internal.report.reporters.ReportSource
import com.yandex.passport.internal.ui.ActivityLauncher
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverActivity
import com.yandex.passport.internal.ui.challenge.logout.LogoutAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hosts the logout bottom sheet for the account in its "passport-logout-properties" extra; the
 * logout's outcome is handed back to the caller as a LogoutResult (see LogoutResultMapper).
 * [LogoutBottomsheetViewModel] picks the buttons and turns taps into actions: "this app" drops the
 * app's client token (the SDK's Logout method), the device row removes the account from the device,
 * delete opens the account removal screen, and cancel, back or a sheet dragged away end as
 * cancelled.
 */
class LogoutBottomSheetActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any collector or callback runs.
     */
    lateinit var properties: LogoutProperties

    internal lateinit var viewModel: LogoutBottomsheetViewModel

    internal lateinit var bottomSheetUi: LogoutBottomSheetUi

    internal lateinit var sheetView: LogoutBottomSheetView

    /** A sheet dragged away closes the screen as its close button does. */
    val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Only the fully hidden state counts; dragging and settling states pass through
            // without effect.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                viewModel.wish(BackButtonBinder.CLOSE_BUTTON)
            }
        }

        // Slide offsets are of no interest here.
        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
    }

    /** The account removal screen answers in the codes the logout result uses. */
    private val deleteLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        finishWith(
            when (result.resultCode) {
                // Any code other than these two, for example RESULT_FIRST_USER (1), ends as
                // Failed.
                RESULT_OK -> LogoutResult.Success
                RESULT_CANCELED -> LogoutResult.Cancelled
                else -> LogoutResult.Failed
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen cannot work without its properties, so a missing extra throws
        // IllegalStateException with this message.
        properties = checkNotNull(intent?.extras?.getParcelable(KEY_LOGOUT_PROPERTIES)) { "no logout properties" }
        viewModel = ViewModelProvider(this)[LogoutBottomsheetViewModel::class.java]
        // The view model gets the properties before any collector reads from it.
        viewModel.currentProperties = properties

        sheetView = LogoutBottomSheetView(this)
        bottomSheetUi = LogoutBottomSheetUi(this, sheetView)
        setContentView(bottomSheetUi.root)
        // Back does not finish the activity directly; the view model decides what it means, like
        // any other tap.
        onBackPressedDispatcher.addCallback(this) { viewModel.wish(BackButtonBinder.BACK_PRESSED) }

        lifecycleScope.launch {
            // Each new state binds the rows again, with fresh click actions that send the matching
            // wish.
            viewModel.buttonsState.collect { state ->
                when (state) {
                    is LogoutBottomsheetViewModel.ButtonsState.ShowButtons -> LogoutButtonsBinder(sheetView).bind(
                        LogoutButtonsBinder.Data(
                            state.showYandex, state.showDelete, state.showLogoutOnDevice,
                            { viewModel.wish(BackButtonBinder.LOGOUT_YANDEX) },
                            { viewModel.wish(BackButtonBinder.LOGOUT_DEVICE) },
                            { viewModel.wish(BackButtonBinder.DELETE) },
                            { viewModel.wish(BackButtonBinder.CLOSE_BUTTON) },
                        ),
                        BindingContext(),
                    )
                }
            }
        }
        // collect handles one action at a time, so a logout's background work finishes before the
        // next action is taken.
        lifecycleScope.launch { viewModel.actions.collect { perform(it) } }
        lifecycleScope.launch { CollapseSheetAfterDelayCoroutine(this@LogoutBottomSheetActivity)() }
        // ViewModelProvider returns the same view model after a configuration change, so start
        // runs only once for each sheet.
        if (savedInstanceState == null) {
            viewModel.start(properties)
        }
    }

    private suspend fun perform(action: LogoutBottomSheetAction) {
        when (action) {
            // The view model has nothing to do, so the caller is told the logout was cancelled.
            LogoutBottomSheetAction.NoAction -> finishWith(LogoutResult.Cancelled)
            is LogoutBottomSheetAction.Logout -> {
                val uid = action.properties.uid
                val component = PassportDi.getPassportProcessGlobalComponent()
                // Both run the SDK's blocking account work off the main thread.
                val result = withContext(Dispatchers.IO) {
                    when (action.behaviour) {
                        LogoutAction.DROP_CLIENT_TOKEN -> {
                            // The uid goes into the arguments under the key that the logout method
                            // reads it from.
                            val arguments = Bundle().also { PassportUidMethod.passportUid.write(it, uid) }
                            component.performerHolder.logoutPerformer.perform(PassportMethod.LogoutMethod(arguments))
                        }
                        // runCatching turns an exception from the removal into a failed result, so
                        // it ends as Failed below instead of breaking the coroutine.
                        LogoutAction.DROP_X_TOKEN -> runCatching {
                            component.accountRemover.removeAccount(uid, true, ReportSource.LOGOUT_BOTTOM_SHEET)
                        }
                    }
                }
                // withContext returns on lifecycleScope's main dispatcher, so the activity is
                // finished on the main thread.
                finishWith(if (result.isSuccess) LogoutResult.Success else LogoutResult.Failed)
            }
            is LogoutBottomSheetAction.Delete -> {
                // The removal screen gets the same account, progress look and theme as this sheet.
                val deleteProperties = DeleteAccountProperties(
                    action.properties.uid,
                    action.properties.progressProperties,
                    action.properties.theme,
                )
                // The sheet stays open until the removal screen answers deleteLauncher.
                deleteLauncher.launch(DeleteForeverActivity.createIntent(this, deleteProperties))
            }
        }
    }

    private fun finishWith(result: LogoutResult) {
        // The mapper turns the result into the form that ActivityLauncher hands back to the
        // caller.
        ActivityLauncher.finishWithResult(this, LogoutResultMapper.toResult(result))
    }

    companion object {
        /**
         * The extra under which callers pass LogoutProperties; onCreate reads it from this key.
         */
        const val KEY_LOGOUT_PROPERTIES = "passport-logout-properties"
    }
}
