/*
 * One no-argument callback class covers three actions chosen by kind. The casts in invoke assume
 * that target and argument match that kind and throw ClassCastException otherwise.
 */
package app.ui.player

import android.view.View
import app.business.ui.SelfPageEffectLambda
import app.image2.ImageRequestTask
import app.mvi.BaseMviModel
import feed.state.ViewState
import androidx.compose.ui.platform.ComposeView
import kotlin.jvm.internal.Ref

/**
 * Shared action: [kind] 0 reports a ready image view, 1 stores a computed value
 * into a reference, any other value posts a page effect to a model.
 */
class ImageLoadAction(
    val target: Any?,
    val kind: Int,
    val argument: Any?
) : () -> Unit {

    /**
     * Builds kind 0, with the ready callback as target and the holder as argument.
     */
    constructor(function: (View, String) -> Unit, holder: ImageItemViewHolder) : this(function, 0, holder)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val finalHolder = argument as ImageItemViewHolder
                val view = finalHolder.imageView
                val bindingAdapter = finalHolder.bindingAdapter
                // With three adapter items the title is "SliderImage"; with one item, or with no
                // attached adapter, it is "Image".
                val title = if (bindingAdapter != null && bindingAdapter.itemCount > 1) {
                    "SliderImage"
                } else {
                    "Image"
                }
                (target as (View, String) -> Unit).invoke(view, title)
            }

            1 -> {
                val task = (argument as ImageRequestTask).invoke()
                (target as Ref.ObjectRef<Any?>).element = task
            }

            else -> {
                val model = target as BaseMviModel<ViewState, *, *>
                // Passes code 5 and the argument string to SelfPageEffectLambda, which serves as
                // the state reducer.
                model.updateState(SelfPageEffectLambda(model, 5, argument as String) as ViewState.() -> ViewState)
            }
        }
    }
}
