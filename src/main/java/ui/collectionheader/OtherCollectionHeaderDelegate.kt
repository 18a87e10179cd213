/*
 * Renders CollectionHeader.OtherCollection data into the header layout through the shared inflater
 * and binder, anchored at profile_header. bind updates each view only when hasChanged reports a
 * difference for the field that view shows. The current avatar load is kept so it can be cancelled
 * when the URL changes or the views are unbound.
 */
package ui.collectionheader

import app.core.Disposable
import app.feed.collections.AvatarLoadErrorHandler
import app.image2.ImageSource
import app.image2.loadWithCallback
import app.post2.FeedStateMapper
import app.ui2.bindText
import com.yandex.rhythm.R
import content.render.ContentRenderer
import header.CollectionHeader
import onboarding.welcome2.WelcomeStateMapper
import viewbinding.OtherCollectionHeaderContentLayoutBinding

class OtherCollectionHeaderDelegate(private val onAvatarLoadError: AvatarLoadErrorHandler) : ContentRenderer<OtherCollectionHeaderContentLayoutBinding, CollectionHeader.OtherCollection>(OtherCollectionHeaderInflater.inflater, OtherCollectionHeaderBinder.binder, R.id.profile_header) {
    /**
     * Pending avatar load; null when none has started or after unbind.
     */
    private var avatarLoading: Disposable? = null

    public override fun OtherCollectionHeaderContentLayoutBinding.onUnbind() {
        avatarLoading?.cancel()
        avatarLoading = null
    }

    public override fun OtherCollectionHeaderContentLayoutBinding.bind(data: CollectionHeader.OtherCollection) {
        if (hasChanged({ avatarUrl }, data)) {
            avatarLoading?.cancel()
            // A null avatarUrl is passed as ImageSource.Null rather than skipped, so the old
            // request is still replaced.
            avatarLoading = authorAvatarImage.loadWithCallback((data.avatarUrl?.let { ImageSource.Url(it) } ?: ImageSource.Null), R.drawable.oval, R.drawable.oval, onAvatarLoadError)
        }
        if (hasChanged(ChangeSelectorFunction(0), data)) {
            authorNameView.bindText(data.authorName)
        }
        if (hasChanged(WelcomeStateMapper(2), data)) {
            collectionNameView.bindText(data.collectionName)
        }
    }

    public override fun accepts(data: Any): Boolean {
        return data is CollectionHeader.OtherCollection
    }
}
