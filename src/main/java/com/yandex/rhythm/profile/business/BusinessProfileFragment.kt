/*
 * Hosts the business profile screen by inflating its layout stub, building a presenter through the
 * view component factory, and starting it for the lifetime of the fragment view. The screen config
 * comes from the fragment arguments, or a default config showing published posts if none was
 * passed. The view model supplies the model component for that config. The presenter is held in
 * profileComponent from onViewCreated until onDestroyView releases it and clears it.
 */
package com.yandex.rhythm.profile.business

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle

import app.mvi.BaseFragment
import app.mvi.StubInflater

import business.profile2.BusinessProfileBinding
import business.profile2.BusinessProfileViewModel
import business.profile2.BusinessProfileViewModelFactory
import androidx.core.os.BundleCompat
import fragmentargs.CONFIG_ARG

import com.yandex.rhythm.profile.business.di.BusinessProfileFragmentViewComponent

import utils.unsafeLazy

import app.histogram.FeedHistogramReporter

class BusinessProfileFragment internal constructor(
    private val mviViewInflater: StubInflater,
    private val componentFactory: BusinessProfileFragmentViewComponent.Factory,
    @get:JvmName("getViewModelFactory") internal val viewModelFactory: BusinessProfileViewModelFactory,
    private val feedHistogramReporter: FeedHistogramReporter,
) : BaseFragment() {
    internal var profileComponent: BusinessProfileBinding? = null

    private val viewModel: BusinessProfileViewModel by viewModels { viewModelFactory }
    /**
     * Read once, on first access, which happens in onViewCreated, so arguments must be set before
     * the view is created.
     */
    private val config: Parcelable by unsafeLazy {
        val arguments = arguments
        val value: Parcelable? = if (arguments != null) {
            // On API 33 and above the typed BundleCompat lookup is used; older versions use the
            // untyped getParcelable.
            if (Build.VERSION.SDK_INT >= 33) {
                BundleCompat.getParcelable(arguments, CONFIG_ARG, BusinessProfileFragmentConfig::class.java) as Parcelable?
            } else {
                arguments.getParcelable("CONFIG_ARG")
            }
        } else {
            null
        }
        // Falls back to the default config when no argument was passed
        value ?: defaultConfig
    }

    override val consumesTopInsets: Boolean
        get() = false
    override val consumesBottomInsets: Boolean
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.S
    /**
     * Initialized at construction, so it already exists when the lazy config first reads it.
     */
    private val defaultConfig: BusinessProfileFragmentConfig = BusinessProfileFragmentConfig()

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the presenter and drops the reference so a later onViewCreated starts a fresh
        // one.
        profileComponent?.release()
        profileComponent = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val state = viewLifecycleOwner.lifecycle.currentState
        // Marks the feed histogram complete only when the view lifecycle is already resumed at
        // this point.
        if (state == Lifecycle.State.RESUMED) {
            feedHistogramReporter.state = FeedHistogramReporter.State.COMPLETE
        }
        super.onViewCreated(view, savedInstanceState)

        val owner = mviViewInflater.inflateStub(
            R.layout.profile_series,
            R.id.stub,
            R.id.profile_series_contents_stub,
            view,
        )

        val presenter = componentFactory.create(
            this,
            owner,
            viewModel.getModelComponent(config as BusinessProfileFragmentConfig)
        ).presenter

        presenter.start()
        profileComponent = presenter
    }
}
