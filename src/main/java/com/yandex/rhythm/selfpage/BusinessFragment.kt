/*
 * Shows the business self-page. Once the view exists, it inflates the page layout into a stub. It
 * then gets the model for the BusinessConfig argument from a ViewModel and builds a view component
 * whose SelfPageDependencies controller is started at once. The model is held by the ViewModel.
 * The controller is tied to the view: it is made in onViewCreated and released in onDestroyView,
 * so each new view gets a fresh controller.
 */
package com.yandex.rhythm.selfpage

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle

import app.business.ui.SelfPageDependencies
import app.histogram.FeedHistogramReporter
import fragmentargs.read
import utils.unsafeLazy
import app.mvi.BaseFragment
import app.mvi.StubInflater
import app.ui.selfpage.BusinessModelViewModel
import app.ui.selfpage.BusinessModelViewModelFactory

import com.yandex.rhythm.selfpage.di.BusinessFragmentViewComponent
import com.yandex.rhythm.selfpage.mvi.BusinessConfig

public open class BusinessFragment internal constructor(
    private val businessComponentFactory: BusinessFragmentViewComponent.Factory,
    private val businessViewModelFactory: BusinessModelViewModelFactory,
    private val mviViewInflater: StubInflater,
    private val feedHistogramReporter: FeedHistogramReporter
) : BaseFragment() {

    final override val consumesTopInsets get() = false
    /**
     * Bottom insets are consumed only below API level S; on S and later this returns false.
     */
    final override val consumesBottomInsets get() = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S).not()

    private val viewModel: BusinessModelViewModel by viewModels {
        businessViewModelFactory
    }

    /**
     * Non-null only from the end of onViewCreated until onDestroyView.
     */
    private var viewComponent: SelfPageDependencies? = null

    /**
     * Read from the fragment arguments on first access, which happens in onViewCreated; the read
     * needs arguments to be set.
     */
    private val config: BusinessConfig by unsafeLazy {
        arguments.read<BusinessConfig>()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The histogram state is set to COMPLETE only when the view lifecycle is already RESUMED
        // at this point.
        if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
            feedHistogramReporter.state = FeedHistogramReporter.State.COMPLETE
        }
        super.onViewCreated(view, savedInstanceState)
        val inflatedView = mviViewInflater.inflateStub(
            R.layout.fragment_business,
            R.id.stub,
            R.id.failure,
            view as ViewGroup
        )
        val model = viewModel.getModel(config)
        viewComponent = businessComponentFactory.create(this, inflatedView, model).getViewController().apply { start() }
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Released after super.onDestroyView. Setting the field to null stops a second release and
        // drops the controller until the next view.
        viewComponent?.release()
        viewComponent = null
    }

}
