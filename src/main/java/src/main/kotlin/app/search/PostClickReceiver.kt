/*
 * Reads a PostMetadata parcelable under the "post_metadata" key from a result bundle and
 * dispatches it to the search screen as a grid post click. On TIRAMISU and newer the typed lookup
 * is used.
 */
package app.search

import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import com.yandex.rhythm.post.PostMetadata

internal class PostClickReceiver(
    private val screen: SearchScreen,
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        val postMetadata: PostMetadata? =
            if (SDK_INT >= TIRAMISU) bundle.getParcelable(
                "post_metadata",
                PostMetadata::class.java
            )
            else @Suppress("DEPRECATION") bundle.getParcelable("post_metadata")

        // A bundle without that key gives null, and nothing is dispatched.
        postMetadata?.let { screen.dispatchAction(SearchAction.GridPostClick(it)) }
    }
}
