/*
 * Forwards each avatar load failure from the profile header to the shared image-error report,
 * using the reporter's logger and the fixed "business_avatar" source and "business" message
 * labels.
 */
package app.business.ui

import com.yandex.rhythm.image.error.ImageLoadException
import profile.header.ProfileHeaderViewHolder
import reporting.BusinessErrorReporter
import ui.reportImageLoadError

/**
 * Reports avatar load failures of the profile header through [BusinessErrorReporter].
 */
class AvatarLoadErrorAdapter(
    val reporter: BusinessErrorReporter,
) : ProfileHeaderViewHolder.ErrorListener {
    override fun onAvatarLoadError(exception: ImageLoadException) {
        reportImageLoadError(
            deps = reporter.logger,
            imageLoadException = exception,
            source = "business_avatar",
            message = "business",
        )
    }
}
