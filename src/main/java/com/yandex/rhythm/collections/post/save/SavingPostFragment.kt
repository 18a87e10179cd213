/*
 * Hosts the saving-post screen with the same lifecycle as the product post fragments:
 * onViewCreated inflates the saving-post layout into its stub, builds the view component from the
 * fragment, that view and the view model's model component, then starts the component's presenter;
 * onDestroyView clears and releases it.
 */
package com.yandex.rhythm.collections.post.save

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.mvi.StubInflater
import app.ui2.NavigationDataBundles
import com.yandex.rhythm.R
import com.yandex.rhythm.collections.post.save.di.SavingPostFragmentViewComponent
import savepost.ui.SavingPostComponent
import savepost.ui.SavingPostComponentViewModel
import savepost.ui.SavingPostViewModelFactory

internal class SavingPostFragment(
    val viewModelFactory: SavingPostViewModelFactory,
    private val componentFactory: SavingPostFragmentViewComponent.Factory,
    private val layoutInflater: StubInflater,
) : Fragment(R.layout.fragment_saving_post) {

    /**
     * Set only between onViewCreated and onDestroyView; holds what must be released when the view
     * goes away.
     */
    private var presenter: SavingPostComponent? = null

    private val viewModel by viewModels<SavingPostComponentViewModel> { viewModelFactory }
    private val config: SavingPostFragmentConfig
        get() = NavigationDataBundles.fromBundle(arguments)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val fragmentView = layoutInflater.inflateStub(
            layoutId = R.layout.screen_saving_post,
            stubId = R.id.saving_post_stub,
            inflatedId = R.id.saving_post_content,
            parent = view,
        )
        // The model component is created once and kept by the view model.
        presenter = componentFactory
            .create(this, fragmentView, viewModel.component(config))
            .viewModel
            .also(SavingPostComponent::start)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The field is cleared before release, so it never refers to a component that has already
        // been released.
        presenter?.let { presenter ->
            this.presenter = null
            presenter.release()
        }
    }
}
