/*
 * Function object that binds an existing view to PostBusinessLayoutBinding; its shared instance is
 * passed to the business renderer as its binder.
 */
package pkg.feed.author

import android.view.View
import com.yandex.rhythm.databinding.PostBusinessLayoutBinding

class PostBusinessBinder : (View) -> PostBusinessLayoutBinding {
    override fun invoke(view: View): PostBusinessLayoutBinding = PostBusinessLayoutBinding.bind(view)

    companion object {
        @JvmField
        val instance = PostBusinessBinder()
    }
}
