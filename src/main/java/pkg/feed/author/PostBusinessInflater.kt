/*
 * Function object that inflates the business layout through its generated binding, passing the
 * parent and attach flag through unchanged; one shared instance is the business renderer's
 * inflater.
 */
package pkg.feed.author

import android.view.LayoutInflater
import android.view.ViewGroup
import com.yandex.rhythm.databinding.PostBusinessLayoutBinding

class PostBusinessInflater : (LayoutInflater, ViewGroup?, Boolean) -> PostBusinessLayoutBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attached: Boolean,
    ): PostBusinessLayoutBinding {
        return PostBusinessLayoutBinding.inflate(inflater, parent, attached)
    }

    companion object {
        @JvmField
        val instance = PostBusinessInflater()

    }
}
