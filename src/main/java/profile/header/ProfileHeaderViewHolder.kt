package profile.header

import androidx.core.view.isVisible
import app.image2.ImageSource
import app.image2.loadWithCallback
import app.ui2.setTextOrGone
import utils.unsafeLazy
import com.yandex.rhythm.image.error.ImageLoadException
import text.links.setLinkText
import ui.StatisticsAdapter
import viewbinding.PostFooterBinding

internal class ProfileHeaderViewHolder(
    private val binding: PostFooterBinding,
    private val errorListener: ErrorListener,
) {
    private val resources = binding.root.resources
    private var header: ProfileHeader? = null

    private val adapter = StatisticsAdapter()
    private val cache = mutableMapOf<Any, Any>()

    /**
     * Resolved once on first use, not on each statistics bind.
     */
    private val textSize by unsafeLazy {
        resources.getDimensionPixelSize(R.dimen.post_footer_title_text_size)
    }

    fun bind(header: ProfileHeader) {
        // Each field is compared with the previously bound header so unchanged parts are not
        // redrawn; on the first bind the old header is null and everything is bound.
        if (this.header?.name != header.name) {
            binding.profileHeaderName.setTextOrGone(header.name)
        }
        if (this.header?.userId != header.userId || this.header?.influencersMatch != header.influencersMatch) {
            // Only the part after the first '@' is shown; a blank or null id hides the view.
            binding.profileHeaderPublicId.setTextOrGone(header.userId?.substringAfter('@'))
            // The verified badge depends on the id view's visibility, so it must be set after the
            // id text.
            binding.verifiedUser
                .isVisible = binding.profileHeaderPublicId.isVisible && header.influencersMatch
        }
        if (this.header?.avatarUrl != header.avatarUrl) {
            val imageSource = header.avatarUrl?.let { ImageSource.UrlSource(it) } ?: ImageSource.NullSource
            // Both loading and error states show the avatar stub, and a null URL loads NullSource.
            binding.avatarImage.loadWithCallback(
                source = imageSource,
                loadPlaceholder = R.drawable.post_author_avatar_stub,
                exceptionPlaceholder = R.drawable.post_author_avatar_stub,
                onException = errorListener::onAvatarLoadError,
            )
        }
        if (this.header?.statistics != header.statistics) {
            bindStatistics(header.statistics)
        }
        // Stored last, because every check above compares against the previous header.
        this.header = header
    }

    private fun bindStatistics(statistics: List<ProfileHeader.Statistic>) {
        binding.statisticInfo.setLinkText(
            selectedLinkTextColor = binding.statisticInfo.currentTextColor,
            textSize = textSize,
            isLinkUnderlined = false,
            links = StatisticsLinks(statistics, 2, this),
        )
    }

    fun interface ErrorListener {

        fun onAvatarLoadError(exception: ImageLoadException)
    }

    fun interface StatisticClickListener {
        fun onStatisticClick(statistic: ProfileHeader.StatisticType)
    }
}
