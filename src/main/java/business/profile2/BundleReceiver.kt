/*
 * One Function1 type serves two unrelated callbacks, and the kind given at construction picks the
 * branch. The casts of prof and extra differ per branch, so callers must pair kind, prof and extra
 * to match.
 */
package business.profile2

import android.os.Build
import android.os.Bundle
import com.yandex.rhythm.post.PostMetadata
import items.SortItem
import sort.Sorter
import viewbinding.CollapsingPagerBinding

// Shared callback: kind 0 turns a received post bundle into a grid click, any other kind forwards a pair to the sorter.
class BundleReceiver(private val prof: Any?, private val kind: Int, private val extra: Any?) :
    Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val bundle = value as Bundle
                // Uses the typed getParcelable on Android 13 and newer and the deprecated form
                // below that. If post_metadata is missing, the call returns and sends no event.
                val metadata = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) bundle.getParcelable(
                    "post_metadata",
                    PostMetadata::class.java
                ) else @Suppress("DEPRECATION") bundle.getParcelable<PostMetadata>("post_metadata")) ?: return
                (prof as BusinessProfileScreen).handleEvent(
                    ProfileEvent.GridPostClick(
                        pageIndex = (extra as CollapsingPagerBinding).pager.currentItem,
                        post = metadata
                    )
                )
            }

            else -> (prof as Sorter).sort(extra as SortItem, value as SortItem)
        }
    }
}
