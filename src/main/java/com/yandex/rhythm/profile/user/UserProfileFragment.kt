/*
 * Hosts the user profile screen. Once the view exists, it inflates a stub layout with a progress
 * view, gets a model component from the view model and builds a view component from it and the
 * fragment. It then starts that component's presenter. The presenter lives only between
 * onViewCreated and onDestroyView.
 */
package com.yandex.rhythm.profile.user

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.yandex.rhythm.profile.user.di.UserProfileFragmentViewComponent
import app.mvi.BaseFragment
import app.mvi.StubInflater
import app.profile.ui.UserProfileComponent
import app.profile.ui.UserProfileViewModel
import app.profile.ui.UserProfileViewModelFactory

class UserProfileFragment(
    private val viewModelFactory: UserProfileViewModelFactory,
    private val componentFactory: UserProfileFragmentViewComponent.Factory,
    private val mviViewInflater: StubInflater,
) : BaseFragment() {

    /**
     * The delegate is lazy and scoped to the fragment, and it builds the view model through the
     * injected factory on first access.
     */
    private val viewModel: UserProfileViewModel by viewModels { viewModelFactory }

    /**
     * Bottom insets are consumed only below API 31 (S).
     */
    override val consumesBottomInsets: Boolean
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.S

    override val consumesTopInsets: Boolean
        get() = false

    /**
     * Holds the started presenter, and is null before onViewCreated and after onDestroyView.
     */
    private var viewComponent: UserProfileComponent? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing before clearing means a recreated view gets a new presenter rather than
        // keeping the old one.
        viewComponent?.release()
        viewComponent = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewDelegate =
            mviViewInflater.inflateStub(
                R.layout.fragment_stub,
                R.id.stub,
                R.id.stub_progress,
                view
            )
        // Only the presenter is stored, not the view component, and it is started right after
        // creation.
        viewComponent =
            viewModel.run {
                componentFactory.create(
                    modelSource = getOrCreateModelComponent(),
                    fragment = this@UserProfileFragment,
                    view = viewDelegate
                )
            }.presenter.apply { start() }
    }
}
