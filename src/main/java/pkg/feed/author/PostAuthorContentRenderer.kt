/*
 * Renders a post author's avatar, shop name and display name into the author layout, and touches a
 * field only when it differs from the previously bound data. The avatar loads in a coroutine on
 * the lifecycle scope, and that load is kept as the single active job. Rebinding with a new URL or
 * unbinding cancels the previous job before it can write to the view.
 */
package pkg.feed.author

import androidx.lifecycle.LifecycleCoroutineScope
import app.ui2.TextBinder
import com.yandex.rhythm.databinding.PostAuthorLayoutBinding
import content.render.ContentRenderer
import feed.items.PostOwner
import feed.post.ui.AuthorAvatarErrorListener
import app.image2.CoilSizeResolverFactory
import kotlinx.coroutines.launch
import ui.ImagesLoader

class PostAuthorContentRenderer(
    private val scope: LifecycleCoroutineScope,
    private val imagesLoader: ImagesLoader,
    private val imageSizeResolverFactory: CoilSizeResolverFactory,
    private val onAuthorAvatarLoadError: AuthorAvatarErrorListener,
) : ContentRenderer<PostAuthorLayoutBinding, PostOwner.Author>(PostAuthorInflater.instance, PostAuthorBinder.instance, R.id.tag_author) {
    private var activeAvatarJob: AvatarLoadJob? = null

    override fun PostAuthorLayoutBinding.onUnbind() {
        activeAvatarJob?.cancel()
        activeAvatarJob = null
    }

    override fun PostAuthorLayoutBinding.bind(data: PostOwner.Author) {
        if (hasChanged({ avatarUrl }, data)) {
            // Cancel first so that an older, slower load cannot overwrite the newer avatar after
            // it arrives.
            activeAvatarJob?.cancel()
            activeAvatarJob = loadAvatar(data.avatarUrl)
        }

        if (hasChanged({ shopDisplayUrl }, data)) TextBinder.bind(shopName, data.shopDisplayUrl)
        if (hasChanged({ displayName }, data)) TextBinder.bind(authorName, data.displayName)
    }

    private fun PostAuthorLayoutBinding.loadAvatar(avatarUrl: String?): AvatarLoadJob {
        val job = scope.launch {
            val sizeResolver = imageSizeResolverFactory.create(authorAvatar)

            // Пустая или отсутствующая ссылка — сразу показываем заглушку
            val resource = avatarUrl
                ?.takeIf { it.isNotBlank() }
                ?.let { imagesLoader.loadImageInternal(it, sizeResolver) { e -> onAuthorAvatarLoadError(e) } }

            // Null here means the URL was null or blank, or the loader returned no image; both
            // cases show the fallback.
            if (resource == null) authorAvatar.setAvatarFallback()
            else authorAvatar.setAvatar(resource)
        }
        // The job is paired with this binding so that onUnbind and later rebinds can cancel it.
        return AvatarLoadJob(job, this)
    }

    override fun accepts(data: Any) = data is PostOwner.Author
}
