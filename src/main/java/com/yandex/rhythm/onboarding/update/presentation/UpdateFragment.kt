/*
 * Shows an update prompt once the provider's update info state emits a non-null value, filling the
 * texts and buttons from it. Back presses do nothing until that info arrives. After that, back
 * finishes the activity for a required update. For an available update the callback is disabled,
 * so back falls through to other handlers. Tapping the positive button shows progress and opens
 * the update URL through the router, and onResume hides that progress when the user returns.
 */
package com.yandex.rhythm.onboarding.update.presentation

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.yandex.rhythm.core.Text
import com.yandex.rhythm.core.ToastProvider
import com.yandex.rhythm.onboarding.R
import com.yandex.rhythm.onboarding.update.domain.model.UpdateInfo
import databinding.UpdateBinding
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.mvi.BaseFragment
import app.mvi.MviLifecycleListener
import app.navigation2.NavigationAction
import app.navigation2.NavigationRouter
import updatedomain.UpdateInfoProvider
import onboarding.update.UpdateInfoProviderImpl
import app.ui2.bindText

internal class UpdateFragment(
    private val updateInfoProvider: UpdateInfoProvider,
    private val toastProvider: ToastProvider,
    internal val router: NavigationRouter,
    private val mviDrawEventsTracker: MviLifecycleListener,
) : BaseFragment(R.layout.update) {

    private var binding: UpdateBinding? = null

    // Set after the update link is opened; the progress is hidden again on resume.
    @set:JvmName("setProgressVisibleValue")
    internal var progressVisible = false
    /**
     * True until update info arrives for the current view. It is reset in onDestroyView, so a
     * recreated view waits again.
     */
    private var awaitingUpdateInfo = true

    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!awaitingUpdateInfo) activity?.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle, so the dispatcher drops it when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        awaitingUpdateInfo = true
        binding = null
    }

    override fun onResume() {
        super.onResume()
        if (progressVisible) setProgressVisible(false)
        mviDrawEventsTracker.onScreenDrawn(requireView(), "UpdateScreen")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = UpdateBinding.bind(view)
        viewLifecycleOwner.lifecycleScope.launch {
            // Suspends until the first non-null value. The view-lifecycle scope cancels this wait
            // if the view is destroyed first.
            val updateInfo = (updateInfoProvider as UpdateInfoProviderImpl).updateInfoState.filterNotNull().first()
            awaitingUpdateInfo = false
            if (updateInfo.status == UpdateInfo.Status.AVAILABLE) backPressCallback.isEnabled = false

            with(binding!!) {
                setProgressVisible(false)
                onboardingUpdateTitle.bindText(updateInfo.title)
                onboardingUpdateSubtitle.bindText(updateInfo.description)
                if (updateInfo.status == UpdateInfo.Status.AVAILABLE) {
                    // The negative button is wired only when its text is non-blank; otherwise it
                    // keeps its layout state.
                    if (!updateInfo.negativeButtonText.isNullOrBlank()) {
                        negativeButton.bindText(updateInfo.negativeButtonText)
                        negativeButton.setOnClickListener { router.attach(NavigationAction.BackAction, null) }
                    }
                    // The close button is shown only for an available update, so a required update
                    // offers no in-screen way back.
                    closeButton.isVisible = true
                    closeButton.setOnClickListener { router.attach(NavigationAction.BackAction, null) }
                }
                val url = updateInfo.url
                // Without a URL the positive button is hidden, leaving no way to open the update
                // link.
                if (url == null) {
                    positiveButton.isVisible = false
                } else {
                    positiveButton.bindText(updateInfo.positiveButtonText)
                    positiveButton.setOnClickListener {
                        setProgressVisible(true)
                        // setProgressVisible(true) does not set this flag, so it is set here for
                        // onResume to clear later.
                        progressVisible = true
                        router.attach(NavigationAction.OpenUrlAction(NavigationAction.ClickoutData(Text.Localized(url), "update")), null)
                    }
                }
            }
        }
    }

    /**
     * Needs a bound view, because binding!! throws after onDestroyView. Hiding the progress also
     * clears progressVisible, and the buttons stay disabled while it shows.
     */
    internal fun setProgressVisible(isVisible: Boolean) = with(binding!!) {
        onboardingUpdateProgress.isVisible = isVisible
        positiveButton.isEnabled = !isVisible
        negativeButton.isEnabled = !isVisible
        if (!isVisible) progressVisible = false
    }

    /** Tells the user that no app could open the update link. */
    internal suspend fun onOpenStoreFailed() = toastProvider.showError()

}
