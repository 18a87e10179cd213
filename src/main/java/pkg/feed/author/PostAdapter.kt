/*
 * Renders a post's owner into the supplied container by handing a business renderer and an author
 * renderer to ContentRendererHost. The constructor routes its arguments: the business avatar error
 * and profile click listeners go to the business renderer, while the coroutine scope, image
 * loader, size resolver factory and author avatar error listener go to the author renderer.
 */
package pkg.feed.author

import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import content.render.ContentRendererHost
import feed.items.PostOwner
import feed.post.ui.AuthorAvatarErrorListener
import feed.post.ui.BusinessAvatarErrorListener
import feed.post.ui.ProfileClickListener
import app.image2.CoilSizeResolverFactory
import ui.ImagesLoader

class PostAdapter(
    private val contentContainer: ViewGroup,
    scope: LifecycleCoroutineScope,
    imagesLoader: ImagesLoader,
    imageSizeResolverFactory: CoilSizeResolverFactory,
    onBusinessAvatarLoadError: BusinessAvatarErrorListener,
    onAuthorAvatarLoadError: AuthorAvatarErrorListener,
    onProfileClick: ProfileClickListener,
) : ContentRendererHost<PostOwner>(
    PostBusinessDelegate(onBusinessAvatarLoadError, onProfileClick),
    PostAuthorContentRenderer(scope, imagesLoader, imageSizeResolverFactory, onAuthorAvatarLoadError),
) {

    /**
     * Returns the same container passed to the constructor on every read.
     */
    override val container: ViewGroup get() = contentContainer
}
