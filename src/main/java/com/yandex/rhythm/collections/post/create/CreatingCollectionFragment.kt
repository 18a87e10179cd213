/*
 * Fragment for the collection screen: it inflates the inner layout into a stub, gets a model
 * component cached on the ViewModel, and builds a view component from it. The dependencies of the
 * view component are started when the view is created and released when the view is destroyed. The
 * ViewModel outlives view recreation, so the model component is built from the navigation config
 * once and reused after that.
 */
package com.yandex.rhythm.collections.post.create

import com.yandex.rhythm.R
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.ui2.NavigationDataBundles
import utils.unsafeLazy
import com.yandex.rhythm.collections.post.create.di.CreatingCollectionFragmentViewComponent
import collection.create.CreatingCollectionViewModel
import collection.create.CreatingCollectionViewModelFactory
import collection.create.CreatingCollectionDependencies
import app.mvi.StubInflater

@Suppress("TooManyFunctions")
internal class CreatingCollectionFragment(
  private val viewModelFactory: CreatingCollectionViewModelFactory,
  private val componentFactory: CreatingCollectionFragmentViewComponent.Factory,
  private val layoutInflater: StubInflater
) : Fragment(R.layout.fragment_creating_collection) {

  /**
   * Parsed from the fragment arguments on first access, which happens only while no component is
   * cached on the ViewModel.
   */
  private val configLazy: Lazy<CreatingCollectionFragmentConfig> = unsafeLazy {
    NavigationDataBundles.fromBundle<CreatingCollectionFragmentConfig>(arguments)
  }
  private val viewModel: CreatingCollectionViewModel by viewModels {
    viewModelFactory
  }
  private var presenter: CreatingCollectionDependencies? = null

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val rootView = layoutInflater.inflateStub(
      layoutId = R.layout.fragment_creating_collection_inner,
      stubId = R.id.fragment_creating_collection_stub,
      inflatedId = R.id.fragment_creating_collection_container,
      parent = view,
    )
    // The component stored on the ViewModel is reused after the view is recreated, so the model
    // keeps its state; only the first onViewCreated builds it from the config.
    val component = viewModel.component
      ?: viewModel.factory.create(configLazy.value).also { viewModel.component = it }
    val presenter = componentFactory.create(
      fragment = this,
      view = rootView,
      modelComponent = component
    ).dependencies.also {
      it.start()
    }
    this.presenter = presenter
  }

  override fun onDestroyView() {
    super.onDestroyView()
    presenter?.let {
      // The field is cleared before release, so a later call finds null and releases nothing.
      presenter = null
      it.release()
    }
  }
}
