/*
 * Function object that inflates the author layout through its generated binding, passing the
 * parent and attach flag through unchanged; one shared instance is the renderer's inflater.
 */
package pkg.feed.author

import android.view.LayoutInflater
import android.view.ViewGroup
import com.yandex.rhythm.databinding.PostAuthorLayoutBinding

class PostAuthorInflater : (LayoutInflater, ViewGroup?, Boolean) -> PostAuthorLayoutBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attached: Boolean
    ): PostAuthorLayoutBinding {
        return PostAuthorLayoutBinding.inflate(inflater, parent, attached)
    }

    companion object {
        @JvmField
        val instance = PostAuthorInflater()
    }
}
