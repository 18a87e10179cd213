/*
 * Implements the common behaviour of the gimap screens: it turns error events into snackbars or
 * subclass callbacks, shows and hides a progress dialog, and keeps the subclass in step with the
 * track held by the activity-scoped GimapViewModel. onCreateView must run first, because it
 * creates the lateinit dialog and registers a back-stack listener. onActivityCreated then hands
 * the shared track to onTrackReady on a fresh start, and always calls restoreState with the
 * fragment arguments. On the first back-stack change, the listener folds the subclass's
 * prepareTrack into the shared track, hides progress and unregisters itself.
 */
package com.yandex.passport.internal.ui.social.gimap

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.yandex.passport.R
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.DialogFactory
import com.yandex.passport.internal.ui.BaseActivity
import com.yandex.passport.internal.ui.base.BaseViewModelFragment as BaseDomikFragment
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.base.FragmentBackStack
import com.yandex.passport.internal.di.PassportDi
import java.util.regex.Pattern

abstract class GimapBaseFragment<V : BaseViewModel> : BaseDomikFragment<V>(), GimapTrackPreparer {
    abstract fun restoreState(savedInstanceState: Bundle)
    abstract fun onTrackReady(track: GimapTrack)
    abstract override fun prepareTrack(track: GimapTrack): GimapTrack
    abstract fun onGimapError(error: GimapError)

    lateinit var dialog: AppCompatDialog

    /**
     * A code that matches a GimapError constant is routed by ordinal. An unmatched code is sent to
     * the event reporter and shown as a snackbar, with the network message only for the literal
     * "network error" and the generic message for everything else.
     */
    public final override fun onEventError(eventError: EventError) {
        val error = GimapError.values().find { it.code == eventError.errorCode }
        if (error == null) {
            PassportDi.getPassportProcessGlobalComponent().eventReporter.reportError(eventError)

            when (eventError.errorCode) {
                "network error" -> showSnackbar(getString(R.string.passport_error_network_fail))
                else -> showSnackbar(getString(R.string.passport_error_unknown))
            }
        } else {
            // These errors are shown as a snackbar; all others are handled by the subclass.
            when (error.ordinal) {
                7, 8, 9, 10, 11, 13 -> showSnackbar(getString(error.messageRes))

                else -> onGimapError(error)
            }
        }
    }

    /**
     * dialog is lateinit, so calling this before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    public final override fun showProgress(show: Boolean) {
        if (show) {
            dialog.show()
        } else {
            dialog.dismiss()
        }
    }

    // Resolves the activity-scoped GimapViewModel under the default provider key.
    @NonNull
    fun getViewModel(): GimapViewModel {
        val owner = requireActivity()
        val viewModelStore = owner.viewModelStore
        val defaultViewModelProviderFactory = owner.defaultViewModelProviderFactory
        val defaultViewModelCreationExtras = owner.defaultViewModelCreationExtras
        val provider = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        val modelClass = GimapViewModel::class
        val canonicalName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key uses the prefix that ViewModelProvider.get(Class) uses, so this returns the same
        // instance that keyless lookups in the activity receive.
        return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName, modelClass.java)
    }

    public override fun onCreateView(
        @NonNull inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog is created before the listener is registered, because the listener calls
        // showProgress(false).
        dialog = DialogFactory.createProgressDialog(requireContext())
        (requireActivity() as BaseActivity).backStack.listeners.add(backStackListener)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Nothing is delivered when onCreateView produced no view.
        if (view == null) {
            return
        }
        // The track is handed over only on first creation; after recreation the subclass rebuilds
        // itself from restoreState alone. The arguments!! below throws if the fragment has no
        // arguments.
        if (savedInstanceState == null) {
            val gimapViewModel = getViewModel()
            // The track is read while holding the view model's monitor.
            val track = synchronized(gimapViewModel) { gimapViewModel.track }
            onTrackReady(track)
        }
        restoreState(arguments!!)
    }

    @NonNull
    val backStackListener: FragmentBackStack.Listener = object : FragmentBackStack.Listener {
        override fun onBackStackChanged() {
            // This runs on one back-stack change only, since the listener removes itself
            // afterwards; later changes no longer write prepareTrack's result into the shared
            // track.
            getViewModel().updateTrack { prepareTrack(it) }
            showProgress(false)
            (requireActivity() as BaseActivity).backStack.listeners.remove(this)
        }
    }

    fun showSnackbar(@NonNull message: String) {
        val builder = SpannableStringBuilder.valueOf(message)
        // The span covers the whole message and scales the text by 1.2.
        builder.setSpan(RelativeSizeSpan(1.2f), 0, builder.length, 0)
        // A duration of 0 equals Snackbar.LENGTH_LONG. The activity must contain a view with id
        // container, otherwise the !! throws.
        val snackbar: Snackbar = Snackbar.make(requireActivity().findViewById<View>(R.id.container)!!, builder, 0)
        snackbar.show()
    }

    companion object {
        @JvmField
        val EMAIL_PATTERN: Pattern = Pattern.compile(".+@.+", Pattern.CASE_INSENSITIVE)

        @JvmStatic
        fun isValidEmail(email: String?): Boolean =
            !TextUtils.isEmpty(email) && EMAIL_PATTERN.matcher(email).find()
    }
}
