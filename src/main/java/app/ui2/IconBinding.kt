package app.ui2

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible

/**
 * Shows the drawable of [icon]; a null resource hides the view instead.
 */
fun ImageView.bindIcon(@DrawableRes icon: Int?) {
    isVisible = icon != null
    if (icon != null) setImageResource(icon)
}
