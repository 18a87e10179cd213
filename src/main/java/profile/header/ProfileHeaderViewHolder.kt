/*
 * Binds a ProfileHeader into a post footer layout: title, handle, badge, avatar and a line of
 * statistic links. bind compares the new header with the previously bound one, touches only views
 * whose data changed, then stores the new header, so the first bind fills everything. Listeners
 * from setActionListener are kept in cache and reach StatisticsLinks through this holder when
 * statistics are rebound.
 */
package profile.header

import androidx.core.view.isVisible
import app.image2.ImageSource
import app.image2.loadWithCallback
import app.ui2.setTextOrGone
import com.yandex.rhythm.R
import utils.unsafeLazy
import com.yandex.rhythm.image.error.ImageLoadException
import text.links.setLinkText
import ui.StatisticsAdapter
import viewbinding.PostFooterBinding

internal class ProfileHeaderViewHolder(
    private val binding: PostFooterBinding,
    private val errorListener: ErrorListener,
) {
    internal val resources = binding.root.resources
    private var header: ProfileHeader? = null

    internal val adapter = StatisticsAdapter()
    internal val cache = mutableMapOf<Any, Any>()

    /**
     * Resolved lazily, so resources are read on the first statistics bind.
     */
    private val textSize by unsafeLazy {
        resources.getDimensionPixelSize(R.dimen.post_footer_title_text_size)
    }

    fun bind(header: ProfileHeader) {
        if (this.header == null || this.header?.name != header.name) {
            binding.titleText.setTextOrGone(header.name)
        }
        // On the first bind the previous values are null, so null != false holds and this branch
        // runs.
        if (this.header?.userId != header.userId || this.header?.influencersMatch != header.influencersMatch) {
            // "@shop" becomes "shop"; a handle without '@' stays whole.
            binding.subtitleText.setTextOrGone(header.userId?.substringAfter('@'))
            // The badge follows the subtitle's visibility, so it is hidden whenever the subtitle
            // is.
            binding.badgeIcon
                .isVisible = binding.subtitleText.isVisible && header.influencersMatch
        }
        if (this.header == null || this.header?.avatarUrl != header.avatarUrl) {
            // A null URL loads ImageSource.Null, showing the stub drawable.
            val imageSource = header.avatarUrl?.let { ImageSource.Url(it) } ?: ImageSource.Null
            binding.image.loadWithCallback(
                imageSource = imageSource,
                placeholderRes = R.drawable.post_author_avatar_stub,
                errorRes = R.drawable.post_author_avatar_stub,
                onError = errorListener::onAvatarLoadError,
            )
        }
        // Lists compare by content; a newly set listener alone does not trigger a rebind.
        if (this.header?.statistics != header.statistics) {
            bindStatistics(header.statistics)
        }
        // Stored last so the comparisons above see the previous header.
        this.header = header
    }

    /**
     * Makes the counter of [type] a link to [listener]; takes effect from the next statistics bind.
     */
    fun setActionListener(type: ProfileHeader.StatisticType, listener: StatisticClickListener) {
        cache[type] = listener
    }

    private fun bindStatistics(statistics: List<ProfileHeader.Statistic>) {
        binding.dateText.setLinkText(
            selectedLinkTextColor = binding.dateText.currentTextColor,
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
