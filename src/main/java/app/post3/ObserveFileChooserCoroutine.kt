/*
 * Feeds every result from the model's result flow into a file-chooser collector for this model.
 */
package app.post3

import com.yandex.rhythm.business.post.create.CreatePostModel

internal suspend fun CreatePostModel.observeFileChooserCoroutine() {
    resultObserver.resultFlow.collect(FileChooserResultCollector(this))
}
