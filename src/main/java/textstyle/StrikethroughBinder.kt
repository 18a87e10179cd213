package textstyle

import bindings.DeleteBindingLambda
import styles.StrikethroughStyle

/** Binds strikethrough styles to the bindings that draw them. */
class StrikethroughBinder {
    companion object {
        fun bind(binding: DeleteBindingLambda, style: StrikethroughStyle) {
            binding.strikethrough = style
        }
    }
}
