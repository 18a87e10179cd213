/*
 * Hosts the product-creation screen inside the fragment_content layout. When the view is created,
 * it inflates the creating_product stub into that layout and builds a view component from the
 * fragment, the inflated view and the view model's model component. It then starts that
 * component's presenter, which is held only until onDestroyView. The config is read lazily from
 * the fragment arguments on first use.
 */
package com.yandex.rhythm.business.product.create

import com.yandex.rhythm.R
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.yandex.rhythm.business.product.create.di.CreatingProductFragmentViewComponent
import app.mvi.StubInflater
import product.create.CreatingProductScreen
import product.create.CreatingProductViewModel
import product.create.CreatingProductViewModelFactory
import fragmentargs.read
import utils.unsafeLazy

class CreatingProductFragment(
    private val viewModelFactory: CreatingProductViewModelFactory,
    private val componentFactory: CreatingProductFragmentViewComponent.Factory,
    private val layoutInflater: StubInflater,
) : Fragment(R.layout.fragment_content) {

    private var viewComponent: CreatingProductScreen? = null

    private val viewModel: CreatingProductViewModel by viewModels { viewModelFactory }

    private val config: CreatingProductFragmentConfig by unsafeLazy { arguments.read<CreatingProductFragmentConfig>() }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulls the field before release, so the presenter is released once and the fragment holds
        // no reference to it after its view is destroyed.
        viewComponent?.let {
            viewComponent = null
            it.release()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val mviView = layoutInflater.inflateStub(
            R.layout.creating_product,
            R.id.container,
            R.id.dialog_view,
            view,
        )

        viewComponent = componentFactory.create(
            this, mviView, viewModel.getComponent(config)
        ).presenter
            .apply { start() }
    }
}
