/*
 * Function object that wraps an already inflated view in PostAuthorLayoutBinding; its shared
 * instance serves as the author renderer's binder.
 */
package pkg.feed.author

import android.view.View
import com.yandex.rhythm.databinding.PostAuthorLayoutBinding

class PostAuthorBinder : (View) -> PostAuthorLayoutBinding {
    override fun invoke(view: View): PostAuthorLayoutBinding = PostAuthorLayoutBinding.bind(view)

    companion object {
        @JvmField
        val instance = PostAuthorBinder()
    }
}
