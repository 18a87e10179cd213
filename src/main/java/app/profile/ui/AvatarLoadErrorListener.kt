/*
 * Forwards each avatar image load failure from the profile header view holder to the error
 * reporter, passing the exception on unchanged.
 */
package app.profile.ui

import com.yandex.rhythm.image.error.ImageLoadException

import errors.ErrorReporter as AvatarReporter

import profile.header.ProfileHeaderViewHolder

internal class AvatarLoadErrorListener(
    private val reporter: AvatarReporter
) : ProfileHeaderViewHolder.ErrorListener {
    override fun onAvatarLoadError(exception: ImageLoadException) {
        reporter.reportAvatarLoadError(exception)
    }
}
