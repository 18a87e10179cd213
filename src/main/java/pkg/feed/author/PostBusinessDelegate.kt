/*
 * Renders a business post owner's verified badge, title and avatar, refreshing each one only when
 * its value changed since the last bind. A click listener built from this delegate is set on the
 * root on every bind and cleared on unbind.
 */
package pkg.feed.author

import androidx.core.view.isVisible
import app.callback.MultiClickListener
import com.yandex.rhythm.databinding.PostBusinessLayoutBinding
import content.render.ContentRenderer
import feed.items.PostOwner
import feed.post.ui.BusinessAvatarErrorListener
import feed.post.ui.ProfileClickListener
import app.image2.ImageSource
import app.image2.loadWithCallback

class PostBusinessDelegate(
    private val onBusinessAvatarLoadError: BusinessAvatarErrorListener,
    val onProfileClick: ProfileClickListener,
) : ContentRenderer<PostBusinessLayoutBinding, PostOwner.Business>(
    PostBusinessInflater.instance, PostBusinessBinder.instance, R.id.tag_business
) {
    override fun PostBusinessLayoutBinding.onUnbind() {
        root.setOnClickListener(null)
    }

    override fun PostBusinessLayoutBinding.bind(data: PostOwner.Business) {
        if (hasChanged({ showVerified }, data)) {
            verifiedUser.isVisible = data.showVerified
        }

        // Selector 0 returns displayName from a Business owner, so the title is rewritten only
        // when the name differs.
        if (hasChanged(ChangeSelector(0), data)) titleText.text = data.displayName
        // A null avatar URL becomes ImageSource.Null, and the same drawable resource serves as
        // both the placeholder and the error image.
        if (hasChanged({ avatarUrl }, data)) businessAvatar.loadWithCallback(
            imageSource = data.avatarUrl?.let { ImageSource.Url(it) } ?: ImageSource.Null,
            placeholderRes = 2131100718,
            errorRes = 2131100718,
            onError = { e -> onBusinessAvatarLoadError(e) },
        )

        // Set on every bind regardless of changes, so the listener returns after onUnbind has
        // cleared it.
        root.setOnClickListener(MultiClickListener(3, this@PostBusinessDelegate))
    }

    override fun accepts(data: Any) = data is PostOwner.Business
}
