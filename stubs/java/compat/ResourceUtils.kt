// Stand-in for the maker's resource helpers (not the real library): loads a drawable of the app.
package compat

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

object ResourceUtils {
    object DrawableLoader {
        @JvmStatic
        fun getDrawable(context: Context, drawableRes: Int): Drawable? = ContextCompat.getDrawable(context, drawableRes)
    }
}
