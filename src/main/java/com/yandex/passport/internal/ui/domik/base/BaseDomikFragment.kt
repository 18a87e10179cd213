/*
 * Base for the domik login and registration screens, binding each screen to its track, reporters,
 * view model and the activity-wide CommonViewModel, and routing its errors. newInstance stores the
 * track under "track", which onCreate reads back before the base class runs; onCreate also caches
 * the activity's domik component. onViewCreated finds the shared views by id, so subclasses that
 * call super first can use nextButton and the other view fields. An error a screen cannot handle
 * is put in CommonViewModel before the screen pops back, and the screen resumed underneath replays
 * it in onResume. onResume and onPause report open and close analytics unless getScreen is NONE.
 */
package com.yandex.passport.internal.ui.domik.base

import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import com.yandex.passport.R
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.ui.AlertDialogBuilder
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.base.BaseViewModelFragment
import com.yandex.passport.internal.ui.base.DialogAction
import com.yandex.passport.internal.ui.bind_phone.phone_number.BindPhoneNumberFragment
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.domik.CommonViewModel
import com.yandex.passport.internal.ui.domik.DomikErrors
import com.yandex.passport.internal.ui.domik.ExternalActionFragmentFactory
import com.yandex.passport.internal.ui.domik.HasDomikComponent
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.di.DomikComponent
import com.yandex.passport.internal.ui.domik.identifier.IdentifierFragment
import com.yandex.passport.legacy.UiUtil
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import app.player2.PostedRunnable

internal abstract class BaseDomikFragment<V : BaseDomikViewModel, T : BaseTrack> : BaseViewModelFragment<V>() {

    /**
     * These views are found by id in onViewCreated, and each stays null when the layout lacks that
     * id, so callers check for null or use ?.
     */
    @JvmField var nextButton: Button? = null
    @JvmField var errorTextView: TextView? = null
    @JvmField var messageTextView: TextView? = null
    @JvmField var progressView: View? = null
    @JvmField var scrollView: ScrollView? = null
    lateinit var track: T
    lateinit var commonViewModel: CommonViewModel
    lateinit var statefulReporter: AuthAnalyticsReporter
    lateinit var eventReporter: EventReporter

    @JvmField
    protected var typeface: Typeface? = null

    lateinit var flagRepository: FlagRepository

    /** The screen reported to analytics; screens name it here or in [getStatefulType]. */
    protected open fun getScreen(): AuthAnalyticsReporter.AnalyticsScreen = getStatefulType()

    /**
     * NONE turns off the open and close reports in onResume and onPause.
     */
    open fun getStatefulType(): AuthAnalyticsReporter.AnalyticsScreen = AuthAnalyticsReporter.AnalyticsScreen.NONE

    val currentTrack: T
        get() = track

    val authReporter: AuthAnalyticsReporter
        get() = statefulReporter

    /**
     * Type erasure leaves the cast unchecked, so a wrong X fails only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <X> viewModel(): X = viewModel as X

    /** Whether the back key may leave this screen; screens that allow it say so. */
    open fun isBackEnabled(): Boolean = false

    /** Hook for screens that set up views of their own, called before their view model exists. */
    open fun initViews() = Unit
    protected abstract fun shouldHandleError(errorCode: String): Boolean

    override fun onCreate(savedInstanceState: Bundle?) {
        commonViewModel = ViewModelProvider(requireActivity()).get(CommonViewModel::class.java)

        // The arguments must hold a track, as newInstance puts them there; otherwise the !!
        // throws.
        val args = arguments!!
        track = args.getParcelable("track")!!

        val component = PassportDi.getPassportProcessGlobalComponent()
        statefulReporter = component.statefulReporter
        eventReporter = component.eventReporter
        flagRepository = component.flagRepository

        // The track and the domik component are set before super.onCreate, so anything run from
        // there already finds them. A subclass createViewModel that reads domikComponent is one
        // example.
        initDomikComponent()

        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        // This picks up an error that a later screen handed back through onError before popping
        // back, and replays it into this screen's view model. Clearing it stops the next resumed
        // screen from replaying it again.
        commonViewModel.eventError?.let {
            viewModel.errors.postValue(it)
            commonViewModel.eventError = null
        }
        // A pending error stays set and keeps popping back, screen after screen, until the
        // bind-phone screen is resumed and clears it.
        commonViewModel.pendingError?.let { errorCode ->
            if (isBindPhoneScreen) {
                commonViewModel.pendingError = null
            } else {
                commonViewModel.pendingError = errorCode
                commonViewModel.showFragmentEvent.value = DialogAction(null, "pop_back", false)
            }
        }
        super.onResume()

        if (getScreen() != AuthAnalyticsReporter.AnalyticsScreen.NONE) {
            // This sets the reporter's origin from a registration track, or clears it for any
            // other track, before the open report is made.
            if (track is RegTrack) {
                statefulReporter.regOrigin = (track as RegTrack).regOrigin
            } else {
                statefulReporter.regOrigin = null
            }
            reportScreenShown()
        }
    }

    override fun onPause() {
        super.onPause()
        if (getScreen() !== AuthAnalyticsReporter.AnalyticsScreen.NONE) {
            statefulReporter.reportEvent(getScreen(), AuthAnalyticsReporter.AnalyticsEvent.CLOSE_SCREEN)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing font leaves typeface null, and applyTypeface then sets null on each
        // TextInputLayout.
        try {
            typeface = ResourcesCompat.getFont(
                requireContext(), R.font.ys_text_regular
            )
        } catch (e: Resources.NotFoundException) {
        }
        applyTypeface(view)

        super.onViewCreated(view, savedInstanceState)
        nextButton = view.findViewById<Button>(R.id.button_next)
        errorTextView = view.findViewById<TextView>(R.id.text_error)
        messageTextView = view.findViewById<TextView>(R.id.text_message)
        progressView = view.findViewById<View>(R.id.progress)
        scrollView = view.findViewById<ScrollView>(R.id.scroll_view)

        UiUtil.setProgressBarColor(view, R.color.passport_progress_bar)
        // The error text starts INVISIBLE rather than GONE, so its space stays in the layout.
        hideError()
        val legalView = view.findViewById<TextView>(R.id.text_legal)
        // The legal text is set up only on layouts that contain text_legal.
        if (legalView != null) {
            val component = PassportDi.getPassportProcessGlobalComponent()
            setupLegalText(statefulReporter, component.properties, legalView, track.actualProperties.legalConfig)
        }
    }

    override fun onEventError(eventError: EventError) = onError(eventError)

    open fun onError(eventError: EventError) {
        val errorCode = eventError.errorCode

        statefulReporter.reportError(eventError)
        // The checks run in this order. Supported errors become a shared message, the two action
        // codes redirect, fatal codes open a dialog, and codes the screen accepts are shown
        // inline. Anything else goes back to the previous screen.
        val errors = viewModel.router
        if (errors!!.isSupported(errorCode)) {
            val builder = SpannableStringBuilder.valueOf(getString(viewModel.router.getMessageRes(errorCode)))
            builder.setSpan(RelativeSizeSpan(1.2f), 0, builder.length, 0)
            // The shared message gets the plain string, and only the accessibility announcement
            // gets the enlarged span.
            commonViewModel.errorMessage.value = builder.toString()
            view?.announceForAccessibility(builder)
        } else if ("action.required_external_or_native" == errorCode ||
            "action.required_native" == errorCode
        ) {
            if ("action.required_external_or_native" == errorCode) {
                val domikRouter = domikComponent.domikRouter
                val authTrack: AuthTrack = track.toAuthTrack()
                // The domik router shows an external action fragment built from this track
                // converted to an AuthTrack.
                domikRouter!!.commonViewModel.showFragmentEvent.setValue(
                    DialogAction(
                        ExternalActionFragmentFactory(authTrack, 0),
                        IdentifierFragment.TAG,
                        true,
                        DialogAction.TransitionType.NONE
                    )
                )
            } else {
                // The native-only case hands the error back to the screen underneath, which
                // replays it in onResume.
                commonViewModel.eventError = eventError
                commonViewModel.showFragmentEvent.value = DialogAction(null, "pop_back", false)

                statefulReporter.reportError(eventError)
            }
        } else if (errors.isFatal(errorCode)) {
            // Neither the back key nor a touch outside closes this dialog, so its single button,
            // wired to ErrorDialogListener, is the only way out.
            val clickListener = ErrorDialogListener(this, eventError)
            val fatalErrors = viewModel.router
            val context = requireContext()
            val builder = AlertDialogBuilder(
                context,
                domikComponent.domikDesignProvider.dialogTheme
            )
            builder.setTitle(fatalErrors!!.getErrorMessage(context))
            builder.setMessage(getString(fatalErrors.getMessageRes(errorCode)))
            builder.setCancelable(false)
            builder.setCanceledOnTouchOutside(false)
            builder.setPositiveButton(R.string.passport_fatal_error_dialog_button, clickListener)
            val dialog = builder.create()
            // A weak reference lets the fragment track the dialog without keeping it alive.
            dialogs.add(WeakReference(dialog))
            dialog.show()
        } else if (shouldHandleError(errorCode)) {
            showErrorMessage(errors, errorCode)
        } else {
            // This is the same hand-back as the native-only case: the previous screen reads
            // eventError in onResume.
            commonViewModel.eventError = eventError
            commonViewModel.showFragmentEvent.value = DialogAction(null, "pop_back", false)
        }
    }

    override fun showProgress(isProgress: Boolean) {
        // INVISIBLE keeps the progress view's space so the layout does not shift, and the next
        // button is disabled while loading so it cannot be tapped again.
        progressView?.visibility = if (isProgress) View.VISIBLE else View.INVISIBLE
        nextButton?.isEnabled = !isProgress
    }

    private lateinit var cachedDomikComponent: DomikComponent

    /** Takes the component of the hosting activity, which must implement [HasDomikComponent]. */
    private fun initDomikComponent() {
        // This throws ClassCastException if the activity does not implement HasDomikComponent, and
        // it must run before anything reads domikComponent.
        cachedDomikComponent = (requireActivity() as HasDomikComponent).domikComponent
    }

    fun getDomikComponent(): DomikComponent = cachedDomikComponent

    /**
     * The JvmName gives Java callers domikComponent(), because the default getter name would clash
     * with getDomikComponent above.
     */
    val domikComponent: DomikComponent
        @JvmName("domikComponent") get() = cachedDomikComponent

    /** Scrolls the screen back to its top; nothing happens before the views exist. */
    fun scrollToTop() {
        scrollView?.scrollTo(0, 0)
    }

    open fun hideError() {
        if (errorTextView != null) {
            errorTextView!!.visibility = View.INVISIBLE
        }
    }

    /**
     * Subclasses may override this to become the screen that clears a pending error in onResume.
     */
    protected open val isBindPhoneScreen: Boolean
        get() = this is BindPhoneNumberFragment

    protected open fun reportScreenShown() {
        val screenName = getScreen()
        statefulReporter.reportOpenScreen(screenName, emptyMap())
    }

    /**
     * TextInputLayout is itself a ViewGroup but is matched first, so its children are not walked.
     * Other view groups are searched recursively, and plain views are left alone.
     */
    private fun applyTypeface(v: View) {
        if (v is TextInputLayout) {
            v.typeface = typeface
        } else if (v is ViewGroup) {
            for (i in 0 until v.childCount) {
                applyTypeface(v.getChildAt(i))
            }
        }
    }

    protected open fun showErrorMessage(errors: DomikErrors, errorCode: String) {
        // Screens without text_error show nothing inline.
        if (errorTextView == null) {
            return
        }
        errorTextView!!.setText(errors.getMessageRes(errorCode))
        errorTextView!!.visibility = View.VISIBLE

        // Moving accessibility focus to the message makes screen readers read out the new error.
        errorTextView?.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
        errorTextView?.sendAccessibilityEvent(0x8000)

        scrollView?.post(PostedRunnable(7, this))
    }

    companion object {
        @JvmStatic
        fun <F : BaseDomikFragment<*, *>> newInstance(track: BaseTrack, callable: Callable<F>): F {
            val result: F
            try {
                // Any exception from the factory, checked ones included, is rethrown wrapped in
                // RuntimeException.
                result = callable.call()
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
            val args = Bundle()
            // The key must match the "track" that onCreate reads back with getParcelable.
            args.putAll(
                bundleOf("track" to track)
            )
            result.arguments = args
            return result
        }

        /** As [newInstance], for factories typed loosely (raw Java callables); the caller casts. */
        @JvmStatic
        fun <F> baseNewInstance(track: BaseTrack, callable: Callable<F>): BaseDomikFragment<*, *> =
            newInstance(track, Callable { callable.call() as BaseDomikFragment<*, *> })
    }
}
