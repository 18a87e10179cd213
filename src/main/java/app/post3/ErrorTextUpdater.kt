/*
 * Replaces a create-post state's error with the upload error message. When showRetryText is true,
 * the retry wording is used instead.
 */
package app.post3

import com.yandex.rhythm.R
import com.yandex.rhythm.business.post.create.CreatePostState
import com.yandex.rhythm.business.post.create.CreatePostModel
import com.yandex.rhythm.core.Text

internal class ErrorTextUpdater(
    private val viewModel: CreatePostModel,
    private val showRetryText: Boolean,
) : Function1<CreatePostState, CreatePostState> {
    override fun invoke(model: CreatePostState): CreatePostState {
        val id = if (showRetryText) {
            R.string.post_upload_error_text_retry
        } else {
            R.string.post_upload_error_text
        }
        // All other state fields are copied unchanged, and the text has no format arguments.
        return model.copy(error = Text.Res(id, null))
    }
}
