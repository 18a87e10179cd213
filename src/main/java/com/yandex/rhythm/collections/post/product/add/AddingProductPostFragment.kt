/*
 * Hosts the add-product-post form. On view creation it inflates the content stub into the fragment
 * layout and gets the model component from the ViewModel, creating it from the navigation config
 * only the first time. It then builds a view component whose presenter is started and kept. The
 * model component is held by the ViewModel and outlives the view, while the presenter is released
 * in onDestroyView, so each view creation starts a new presenter.
 */
package com.yandex.rhythm.collections.post.product.add

import com.yandex.rhythm.R
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.yandex.rhythm.collections.post.product.add.di.AddingProductPostFragmentViewComponent
import app.mvi.StubInflater
import app.collection.post.AddingProductPostDependencies
import app.collection.post.AddingProductPostViewModel
import app.collection.post.AddingProductPostViewModelFactory
import app.ui2.NavigationDataBundles
import utils.unsafeLazy

internal class AddingProductPostFragment(
    private val viewModelFactory: AddingProductPostViewModelFactory,
    private val componentFactory: AddingProductPostFragmentViewComponent.Factory,
    private val layoutInflater: StubInflater
) : Fragment(R.layout.fragment_add_post_product) {

    /**
     * Holds the presenter only between onViewCreated and onDestroyView.
     */
    private var fragmentComponent: AddingProductPostDependencies? = null

    private val viewModel: AddingProductPostViewModel by viewModels(factoryProducer = { viewModelFactory })

    /**
     * Reads the navigation arguments on first access only and reuses them afterwards.
     */
    private val configLazy = unsafeLazy { NavigationDataBundles.fromBundle<AddingProductPostFragmentConfig>(arguments) }

    override fun onDestroyView() {
        super.onDestroyView()
        // The field is cleared before release, so it never points to a released presenter.
        fragmentComponent?.let {
            fragmentComponent = null
            it.release()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val fragmentView = layoutInflater.inflateStub(
            layoutId = R.layout.fragment_content_form,
            stubId = R.id.viewStub,
            inflatedId = R.id.firstIcon,
            parent = view,
        )
        val config = configLazy.value

        // A component already stored in the ViewModel, as after view recreation, is reused. Only
        // when none exists is one built from the config and stored.
        val modelComponent = viewModel.component
            ?: viewModel.factory.create(config).also {
                viewModel.component = it
            }

        componentFactory.create(
            fragment = this@AddingProductPostFragment,
            fragmentView = fragmentView,
            modelComponent = modelComponent
        ).presenter.run {
            // The presenter is started, then stored so onDestroyView can release it.
            start()
            fragmentComponent = this
        }
    }
}
