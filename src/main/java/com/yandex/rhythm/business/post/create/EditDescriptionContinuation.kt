/*
 * Opens the text input dialog for the post description, prefilled with the current text and shown
 * in up to three lines. The dialog rejects empty text and text longer than state.maxLength, each
 * with its own error message.
 */
package com.yandex.rhythm.business.post.create

import com.yandex.rhythm.core.Text
import com.yandex.rhythm.dialog.core.TextInputFragmentConfig
import com.yandex.rhythm.dialog.core.model.TextInputConstraint

internal suspend fun CreatePostModel.editDescription(state: CreatePostCategoryState) {
    // Tags the log data passed to the dialog with the "description" category.
    val eventData = this.eventData.withCategory("description")
    val params = TextInputFragmentConfig(
        logData = eventData,
        title = Text.Res(R.string.create_post_screen_description_title, null),
        valueDescription = Text.Res(R.string.create_post_screen_description_description, null),
        initialValue = state.description,
        maxLines = 3,
        constraints = listOf(
            TextInputConstraint.MaxLength(
                maxLength = state.maxLength,
                errorText = Text.Res(R.string.create_post_screen_description_max_length_error, null)
            ),
            TextInputConstraint.NotEmpty(errorText = Text.Res(R.string.create_post_screen_description_empty_error, null))
        )
    )
    // A null result or null text leaves the description as it was; otherwise the entered text
    // replaces it in state.
    navigator.showTextInput(params)?.text?.let { description ->
        updateState { copy(description = description) }
    }
}
