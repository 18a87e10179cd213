package com.yandex.rhythm.onboarding.update.presentation

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import backpress.BackCallback
import com.yandex.rhythm.core.ToastProvider
import com.yandex.rhythm.onboarding.R
import com.yandex.rhythm.onboarding.update.domain.model.UpdateInfo
import databinding.UpdateBinding
import flow.UpdateInfoFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import metrics.MviDrawEventsTracker
import app.mvi.BaseFragment
import app.navigation2.NavigationRouter
import provider.UpdateInfoProvider
import onboarding.update.UpdateInfoProviderImpl
import ui.bindText

internal class UpdateFragment(
    private val updateInfoProvider: UpdateInfoProvider,
    private val toastProvider: ToastProvider,
    private val router: NavigationRouter,
    private val mviDrawEventsTracker: MviDrawEventsTracker,
) : BaseFragment(R.layout.update) {

    private var binding: UpdateBinding? = null

    // Set after the update link is opened; the progress is hidden again on resume.
    private var progressVisible = false
    /**
     * Back does nothing until update info arrives, keeping the screen open while loading.
     */
    private var awaitingUpdateInfo = true

    /**
     * Enabled from the start, so back is intercepted before the status is known.
     */
    private val backPressCallback = object : BackCallback(true) {
        override fun handleBack() {
            // Once loaded, a REQUIRED update lets back close the whole activity instead of
            // returning.
            if (!awaitingUpdateInfo) activity?.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A recreated view loads update info again, so back stays blocked until then.
        awaitingUpdateInfo = true
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Returning from the opened link hides the progress and re-enables the buttons.
        if (progressVisible) setProgressVisible(false)
        mviDrawEventsTracker.track(requireView(), "UpdateScreen")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = UpdateBinding.bind(view)
        viewLifecycleOwner.lifecycleScope.launch {
            // Waits only for the first emitted value; later updates are ignored by this view.
            val updateInfo = UpdateInfoFlow((updateInfoProvider as UpdateInfoProviderImpl).updateInfoState).first()
            awaitingUpdateInfo = false
            // An AVAILABLE update hands back to normal navigation, so the user can leave.
            if (updateInfo.status == UpdateInfo.Status.AVAILABLE) backPressCallback.setEnabled(false)

            with(binding!!) {
                setProgressVisible(false)
                bindText(onboardingUpdateTitle, updateInfo.title)
                bindText(onboardingUpdateSubtitle, updateInfo.description)
                if (updateInfo.status == UpdateInfo.Status.AVAILABLE) {
                    // Without negative text, the negative button keeps no click listener.
                    if (!updateInfo.negativeButtonText.isNullOrBlank()) {
                        bindText(negativeButton, updateInfo.negativeButtonText)
                        negativeButton.setOnClickListener { router.back() }
                    }
                    closeButton.isVisible = true
                    closeButton.setOnClickListener { router.back() }
                }
                val url = updateInfo.url
                if (url == null) {
                    // With no link there is nothing to open, so the positive button is hidden.
                    positiveButton.isVisible = false
                } else {
                    bindText(positiveButton, updateInfo.positiveButtonText)
                    positiveButton.setOnClickListener {
                        setProgressVisible(true)
                        // Remembered so onResume can undo the progress state after the browser
                        // returns.
                        progressVisible = true
                        router.openUrl(url)
                    }
                }
            }
        }
    }

    private fun setProgressVisible(isVisible: Boolean) = with(binding!!) {
        onboardingUpdateProgress.isVisible = isVisible
        positiveButton.isEnabled = !isVisible
        negativeButton.isEnabled = !isVisible
        // Clears the flag on hide, so the onResume check runs only once per opened link.
        if (!isVisible) progressVisible = false
    }

}
