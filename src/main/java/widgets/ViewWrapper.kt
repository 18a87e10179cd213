package widgets

import android.view.ViewGroup

/**
 * A container with what is bound into it: the link colour, read when first needed, and the
 * action of its link.
 */
class ViewWrapper(
    val container: ViewGroup,
    val colorLazy: Lazy<Int>,
    val action: () -> Unit,
)
