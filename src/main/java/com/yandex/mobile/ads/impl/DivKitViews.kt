package com.yandex.mobile.ads.impl

import android.content.Context
import android.view.View

/** Handles the div actions of one ad's design view. */
open class DivKitActionAdapter() : T9.h_2() {
    /** The native design's form (NativeAdDesignBinderFactory); the ad's parts are bound by its other binders. */
    internal constructor(
        context: Context,
        adConfiguration: AdConfiguration,
        adResponse: AdResponse<*>,
        imageLoadingController: NativeAdvancedAdImageLoadingController,
        mediaAspectRatio: ControllableMediaAspectRatio,
        assetsConverter: AssetsConverter,
    ) : this()
}

/** Creates the views that show an ad's divs. */
open class DivViewCreator {
    fun createDivView(context: Context, divConfiguration: T9.i_2): qa.m_2 = qa.m_2(context)
}

/** Creates the tag that a div's data is set under. */
open class DivDataTagCreator {
    fun createDivDataTag(id: String): S9.a_2 = S9.a_2(id)
}

/** A design whose div view was built ahead of showing. */
class PreloadedDivKitDesign(private val divView: qa.m_2) {
    fun getDivView(): qa.m_2 = divView
}

/** Joins a div view to the action adapter of the ad it shows. */
internal class DivViewBinder private constructor(private val divView: View) {

    /** A null adapter leaves the view without action handling. */
    fun setActionAdapter(actionAdapter: DivKitActionAdapter?) {
        (divView as? qa.m_2)?.setActionHandler(actionAdapter)
    }

    fun bindAdapter(actionAdapter: DivKitActionAdapter?) = setActionAdapter(actionAdapter)

    companion object {
        fun bindingOf(divView: View) = DivViewBinder(divView)

        fun getBinder(divView: View) = bindingOf(divView)
    }
}

internal typealias DivKitActionBinder = DivViewBinder
