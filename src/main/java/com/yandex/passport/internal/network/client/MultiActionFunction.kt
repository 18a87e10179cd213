/*
 * Bundles three unrelated callbacks into one function object, chosen by the mode fixed at
 * construction. Mode 0 parses a Response with a BackendClient's responseParser and a stored
 * string. Mode 1 rescales a PostItemVideoInsertAdapter and sets its origin from a ScaleState
 * offset. Any other mode stores the input string on a View. data1 and data2 must match the mode,
 * or the casts in invoke throw.
 */
package com.yandex.passport.internal.network.client

import android.view.View
import compat.ViewProperty
import geometry.Sizes
import graphics.PostItemVideoInsertAdapter
import okhttp3.Response
import pivot.ListFormatter
import scaling.ScaleMath
import scaling.ScaleState
import state.ValueProvider

class MultiActionFunction : (Any?) -> Any? {

    private val mode: Int
    private val data1: Any
    private val data2: Any?

    internal constructor(client: BackendClient, name: String, value: String) {
        this.mode = 0
        this.data1 = client
        this.data2 = value
    }

    constructor(data1: Any, mode: Int, data2: Any?) {
        this.mode = mode
        this.data1 = data1
        this.data2 = data2
    }

    override fun invoke(input: Any?): Any? {
        when (this.mode) {
            0 -> {
                return (data1 as BackendClient).responseParser.parse(input as Response, data2 as String)
            }
            1 -> {
                val swipeBehavior = input as PostItemVideoInsertAdapter
                val scaledEdgeSlop = (data1 as ScaleState).anchors.offset.current()
                val dimenSwipe = Sizes.width(swipeBehavior.size())

                // A zero or NaN size would make the origin below undefined, so the call returns
                // before changing the view.
                if (scaledEdgeSlop.isNaN() || dimenSwipe.isNaN() || dimenSwipe == 0f) {
                    return Unit
                }

                val search = ((data2 as ValueProvider).value() as Number).toFloat()
                swipeBehavior.setScaleX(ScaleMath.scaleX(swipeBehavior, search))
                swipeBehavior.setScaleY(ScaleMath.scaleY(swipeBehavior, search))
                // The second component is (offset + width) / width, so an offset of 50 with a
                // width of 200 gives 1.25.
                val edge = ListFormatter.of(0.5f, (scaledEdgeSlop + dimenSwipe) / dimenSwipe)
                swipeBehavior.setOrigin(edge)
                return Unit
            }
            else -> {
                val stateDescription = input as String
                // stores the state description on the view
                ViewProperty(2131363098, CharSequence::class.java, 64, 30).set(data2 as View, stateDescription)
                return Unit
            }
        }
    }
}
