package viewutils

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes

object ImageViewUtils {

    /** Shows [resId] in [view], or hides the view when there is no image to show. */
    @JvmStatic
    fun setImageOrHide(view: ImageView, @DrawableRes resId: Int?) {
        if (resId == null) {
            view.visibility = View.GONE
        } else {
            view.setImageResource(resId)
            view.visibility = View.VISIBLE
        }
    }
}
