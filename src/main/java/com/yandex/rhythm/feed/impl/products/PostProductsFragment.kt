/*
 * Shows the products attached to a feed post. It picks a single- or multi-product layout from the
 * config's product count and inflates it into a stub. It then gets a model component for the
 * config from the view model, builds a view component from the fragment, container and that model
 * component, and starts its injector as the presenter. onDestroyView releases the presenter, so
 * each new view gets a fresh one.
 */
package com.yandex.rhythm.feed.impl.products

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.yandex.rhythm.feed.impl.R
import com.yandex.rhythm.feed.impl.products.di.PostProductsFragmentViewComponent
import app.mvi.StubInflater
import fragmentargs.read
import utils.unsafeLazy
import post.products.PostProductsModelViewModel
import post.products.PostProductsModule
import post.products.PostProductsViewModelFactory

/**
 * Fragment для открытия списка продуктов в посте фида
 */
class PostProductsFragment(
    private val viewModelFactory: PostProductsViewModelFactory,
    private val componentFactory: PostProductsFragmentViewComponent.Factory,
    private val layoutInflater: StubInflater,
) : Fragment(R.layout.ps_fragment_products) {
    private val viewModel: PostProductsModelViewModel by viewModels { viewModelFactory }
    /**
     * Read lazily from arguments on first access, which happens in onViewCreated when the layout
     * is chosen.
     */
    private val config: PostProductsFragmentConfig by unsafeLazy { arguments.read() }

    private var presenter: PostProductsModule? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // The field is cleared before release, so a second onDestroyView finds null and does
        // nothing.
        presenter?.let {
            presenter = null
            it.release()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        val container = layoutInflater.inflateStub(
            getPostProductsLayout(config),
            R.id.ps_stub_root,
            R.id.ps_fragment_products_stub_root_landscape,
            view,
        )

        val fragmentModelComponent = viewModel.getOrCreateFragmentModelComponent(config)
        val productsFragmentInjector = componentFactory.create(this, container, fragmentModelComponent).injector.apply {
            start()
        }
        presenter = productsFragmentInjector
    }

    /**
     * Exactly one product selects the single layout. Any other count selects the multi layout,
     * e.g. an empty list or three products both get ps_fragment_products_multi.
     */
    @LayoutRes
    private fun getPostProductsLayout(
        config: PostProductsFragmentConfig,
    ): Int = if (config.products.size == 1) {
        R.layout.ps_fragment_products_single
    } else {
        R.layout.ps_fragment_products_multi
    }
}
