/*
 * Hosts the create/edit post screen. When the view is created, it inflates the screen layout into
 * a stub and gets the model component from the view model, using the config read from the
 * arguments. It then builds a view component over the inflated view and starts the presenter. The
 * presenter lives only while the view exists and is released in onDestroyView, while the model
 * component outlasts view recreation.
 */
package com.yandex.rhythm.business.post.create

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.yandex.rhythm.business.post.create.di.CreatePostFragmentViewComponent
import app.post3.CreatePostDependencies
import app.post3.CreatePostViewModel
import app.post3.CreatePostViewModelFactory
import app.mvi.BaseFragment
import app.mvi.StubInflater
import app.ui2.NavigationDataBundles
import utils.unsafeLazy

class CreatePostFragment internal constructor(
    @get:JvmName("getViewModelFactory")
    internal val viewModelFactory: CreatePostViewModelFactory,
    private val componentFactory: CreatePostFragmentViewComponent.Factory,
    private val layoutInflater: StubInflater
) : BaseFragment() {

    /**
     * Built through the injected factory; androidx scopes it to this fragment, so it survives
     * configuration changes.
     */
    private val viewModel: CreatePostViewModel by viewModels { viewModelFactory }

    /**
     * Navigation data is read once from the arguments on first access.
     */
    private val configLazy = unsafeLazy { NavigationDataBundles.fromBundle<CreatePostFragmentConfig>(arguments) }
    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    private var presenter: CreatePostDependencies? = null

    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.let {
            // Cleared before release, so a repeated onDestroyView finds null and cannot release
            // the same presenter twice.
            presenter = null
            it.release()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val createPostView = layoutInflater.inflateStub(
            R.layout.screen_content_post_create,
            R.id.stub,
            R.id.nested_container,
            view
        )

        // The model component lives in the view model, so it survives view recreation.
        val modelComponent = viewModel.modelComponent(configLazy.value)

        val fragmentComponent = componentFactory.create(this, createPostView, modelComponent)

        // The presenter is assigned only after start() returns.
        presenter = fragmentComponent.getFragmentComponent().apply { start() }
    }
}
