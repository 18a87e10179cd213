/*
 * Hands each avatar load failure from the profile header view holder to the error reporter,
 * passing the ImageLoadException through unchanged.
 */
package business.profile2

import com.yandex.rhythm.image.error.ImageLoadException
import errors.ErrorReporter
import profile.header.ProfileHeaderViewHolder

class AvatarLoadErrorListener(
    private val errorReporter: ErrorReporter
) : ProfileHeaderViewHolder.ErrorListener {
    override fun onAvatarLoadError(exception: ImageLoadException) =
        errorReporter.reportAvatarLoadError(exception)
}
