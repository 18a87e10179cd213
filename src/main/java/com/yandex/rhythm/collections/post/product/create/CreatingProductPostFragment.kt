/*
 * Hosts the creating-product-post screen: when the view is created it inflates the screen layout
 * into a stub, builds a view component from the fragment, that view and a model component obtained
 * from the view model, then starts the presenter; when the view is destroyed it releases it. The
 * presenter field holds a value only between these two callbacks.
 */
package com.yandex.rhythm.collections.post.product.create

import com.yandex.rhythm.R
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.mvi.StubInflater
import app.ui2.NavigationDataBundles
import com.yandex.rhythm.collections.post.product.create.di.CreatingProductPostFragmentViewComponent

internal class CreatingProductPostFragment(
    private val viewModelFactory: CreatingProductPostViewModelFactory,
    private val componentFactory: CreatingProductPostFragmentViewComponent.Factory,
    private val layoutInflater: StubInflater,
) : Fragment(R.layout.fragment_creating_product_post) {

    /**
     * Non-null only while a view exists; onDestroyView reads it to find what to release.
     */
    private var presenter: CreatingProductPostBinding? = null

    private val viewModel by viewModels<CreatingProductPostViewModel> { viewModelFactory }
    /**
     * Decoded from the fragment arguments on every read rather than cached.
     */
    private val config: CreatingProductPostFragmentConfig
        get() = NavigationDataBundles.fromBundle(arguments)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val fragmentView = layoutInflater.inflateStub(
            layoutId = R.layout.screen_creating_post,
            stubId = R.id.progress_stub,
            inflatedId = R.id.error_stub,
            parent = view,
        )
        // The model component is created once and kept by the view model.
        val presenter = componentFactory
            .create(this, fragmentView, viewModel.component(config))
            .presenter
        this.presenter = presenter
        presenter.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.let { presenter ->
            this.presenter = null
            presenter.release()
        }
    }
}
