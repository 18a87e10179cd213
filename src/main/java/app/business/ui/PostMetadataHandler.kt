/*
 * Pulls post metadata out of a received bundle, using the read method suited to the running API
 * level, and turns it into a grid post click for the business screen.
 */
package app.business.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.yandex.rhythm.post.PostMetadata
import com.yandex.rhythm.selfpage.mvi.BusinessScreenView
import com.yandex.rhythm.selfpage.mvi.SelfPageUiEvent
import com.yandex.rhythm.business.post.draft.ParcelableCompat

/**
 * Reads the "post_metadata" parcelable from a received bundle and, if present,
 * forwards it to [BusinessScreenView] as a [SelfPageUiEvent.GridPostClick].
 */
class PostMetadataHandler(
    val presenter: BusinessScreenView,
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        // A null read stays null through the as PostMetadata? cast, but a parcelable of another
        // type throws ClassCastException.
        val metadata = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ParcelableCompat.getPostMetadata(bundle)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>("post_metadata")
        }) as PostMetadata?
        if (metadata != null) {
            // A missing entry produces no event.
            presenter.dispatch(
                SelfPageUiEvent.GridPostClick(metadata)
            )
        }
    }
}
