/*
 * One observer class serves several screens, choosing its behaviour from the integer type given at
 * construction. Each branch casts both the emitted value and the target to the types it expects.
 * Type 0 applies login validation results to a LoginInputFragment, 1 toggles a progress bar on a
 * NativeToBrowserFragment, and 2 finishes a ChooserActivity when its sheet closes. Type 3 enables
 * or dims a menu holder, and any other type shows a file list through an AttachViewPresenter. A
 * type paired with the wrong target or value fails with a ClassCastException at the first
 * emission.
 */
package com.yandex.passport.internal.ui.domik.common

import android.view.View
import androidx.lifecycle.Observer
import app.chooser2.MenuAdapter
import com.facebook.SelectionHolder
import com.yandex.attachments.activity.ChooserActivity
import com.yandex.attachments.base.FileInfo
import com.yandex.attachments.chooser.AttachViewPresenter
import com.yandex.passport.internal.interaction.LoginInteraction
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.domik.native_to_browser.NativeToBrowserFragment
import com.yandex.passport.internal.widget.LoginValidationIndicator
import sheet.ChooserSheet

internal class TaggedObserver(private val type: Int, private val target: Any) : Observer<Any> {
    override fun onChanged(o: Any) {
        when (type) {
            0 -> {
                val (validationIndicator, text) = o as LoginInteraction.LoginValidationResult
                val fragment: LoginInputFragment<*, *> = target as LoginInputFragment<*, *>
                // Set to INVISIBLE, which keeps its layout space, before every result, so only an
                // ERROR result leaves the error text showing.
                fragment.textErrorLogin.visibility = View.INVISIBLE
                val loginValidationIndicator1 = fragment.indicatorLoginValidation
                when (validationIndicator) {
                    LoginInteraction.LoginValidationIndicator.INDETERMINATE -> {
                        // Each indicator change passes the current state as the starting state
                        // together with the new one.
                        loginValidationIndicator1.changeState(
                            loginValidationIndicator1.currentState,
                            LoginValidationIndicator.State.INDETERMINATE
                        )
                        return
                    }
                    LoginInteraction.LoginValidationIndicator.PROGRESS -> {
                        loginValidationIndicator1.changeState(
                            loginValidationIndicator1.currentState,
                            LoginValidationIndicator.State.PROGRESS
                        )
                        return
                    }
                    LoginInteraction.LoginValidationIndicator.VALID -> {
                        loginValidationIndicator1.changeState(
                            loginValidationIndicator1.currentState,
                            LoginValidationIndicator.State.VALID
                        )
                        return
                    }
                    LoginInteraction.LoginValidationIndicator.ERROR -> {
                        // An invalid login resets the indicator and shows the error text instead
                        loginValidationIndicator1.changeState(
                            loginValidationIndicator1.currentState,
                            LoginValidationIndicator.State.INDETERMINATE
                        )
                        fragment.textErrorLogin.visibility = View.VISIBLE
                        // The message resource is resolved from the result's text by the view
                        // model's router.
                        fragment.textErrorLogin.setText(
                            (fragment.viewModel as BaseDomikViewModel).router.getMessageRes(text))
                        return
                    }
                    else -> return
                }
            }
            1 -> {
                val visible = o as Boolean
                val nativeToBrowserFragment: NativeToBrowserFragment = target as NativeToBrowserFragment
                val progressBar = nativeToBrowserFragment.progress
                // 0 and 8 are View.VISIBLE and View.GONE, so a false value removes the progress
                // bar from the layout.
                var visibility = 0
                if (!visible)
                    visibility = 8
                progressBar.visibility = visibility
                return
            }
            2 -> {
                val s = o as ChooserSheet.State
                val chooserActivity: ChooserActivity = target as ChooserActivity
                // Only CLOSED acts here: it reports that no upload was chosen and finishes the
                // activity. Other states are ignored.
                if (s == ChooserSheet.State.CLOSED) {
                    val iReporter = chooserActivity.analyticsSession?.reporter
                    iReporter?.reportEvent("upload not selected")
                    chooserActivity.finish()
                    return
                }
                return
            }
            3 -> {
                val isEnabled = o as Boolean
                val menuHolder: MenuAdapter.MenuHolder = target as MenuAdapter.MenuHolder
                val it = menuHolder.buttons.iterator()
                while (it.hasNext()) {
                    it.next().isEnabled = isEnabled
                }
                // All buttons take the same enabled flag, and a disabled menu is drawn at 30%
                // opacity.
                menuHolder.panel.alpha = if (isEnabled) 1.0f else 0.3f
                return
            }
            else -> {
                val files = o as List<*>
                val attachViewPresenter = target as AttachViewPresenter
                val chooserView = attachViewPresenter.view
                if (chooserView != null) {
                    @Suppress("UNCHECKED_CAST")
                    val fileInfos = files as List<FileInfo>
                    chooserView.showFiles(fileInfos)
                    // An empty list shows the error and still goes on through onDone and
                    // updateView.
                    if (files.isEmpty()) {
                        attachViewPresenter.view.showError()
                    }
                    attachViewPresenter.view?.onDone()
                    attachViewPresenter.updateView()
                    // The view may have been detached while updating
                    val currentView = attachViewPresenter.view
                    if (currentView != null) {
                        // A non-empty selection cancels instead of showing the empty
                        // state.
                        if (SelectionHolder.getInstance().selectedFiles.size > 0) {
                            currentView.onCancel()
                            return
                        }
                        currentView.showEmpty()
                    }
                    return
                }
                // Nothing happens when no view is attached to the presenter.
                return
            }
        }
    }
}
