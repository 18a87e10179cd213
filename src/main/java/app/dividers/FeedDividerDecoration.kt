package app.dividers

import androidx.appcompat.app.AppCompatActivity
import com.yandex.rhythm.feed.impl.rv.PostDivider
import feed.decoration.DividerItemDecoration

/**
 * The dividers of a feed whose config names no post divider of its own.
 */
class FeedDividerDecoration(config: DividerConfig) : DividerItemDecoration(
    config.activity,
    config.divider.thicknessId,
    config.divider.dividerColorId,
    config.divider.hasFirstItemTopDivider,
    config.divider.hasFirstItemBottomDivider,
    config.divider.startPaddingId,
    config.divider.endPaddingId,
) {
    data class DividerConfig(val activity: AppCompatActivity, val divider: PostDivider)
}
