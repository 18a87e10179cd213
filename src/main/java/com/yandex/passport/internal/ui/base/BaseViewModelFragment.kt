/*
 * Builds the view model in onCreate from the process-global component and subscribes to its events
 * in onViewCreated, so viewModel must be set before the view exists. Observing through
 * viewLifecycleOwner ties the subscriptions to the view, not the fragment, so a recreated view
 * does not stack duplicate observers.
 */
package com.yandex.passport.internal.ui.base

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.yandex.passport.internal.ViewModelFactory
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.EventError
import java.lang.ref.WeakReference

/**
 * A screen with a view model made by [createViewModel]: its errors go to [onEventError] and its
 * loading state to [showProgress]; dialogs it opens are closed with its view.
 */
abstract class BaseViewModelFragment<V : BaseViewModel> : Fragment() {

    lateinit var viewModel: V

    protected val dialogs = ArrayList<WeakReference<Dialog>>()

    abstract fun createViewModel(component: PassportProcessGlobalComponent): BaseViewModel

    abstract fun onEventError(eventError: EventError)

    abstract fun showProgress(isProgress: Boolean)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unchecked: createViewModel must return an instance of V, or a later use of viewModel
        // fails with a ClassCastException.
        @Suppress("UNCHECKED_CAST")
        viewModel = ViewModelFactory.createViewModel(this) {
            createViewModel(PassportDi.getPassportProcessGlobalComponent())
        } as V
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.errors.observe(viewLifecycleOwner) { onEventError(it) }
        viewModel.showProgressData.observe(viewLifecycleOwner) { showProgress(it) }
    }

    override fun onDestroyView() {
        // Weak references: a dialog already collected is skipped, and the rest are dismissed so
        // none outlives the view.
        for (reference in dialogs) {
            reference.get()?.dismiss()
        }
        dialogs.clear()
        super.onDestroyView()
    }
}
