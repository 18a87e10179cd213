package app.post3

import com.yandex.rhythm.business.post.create.TelsaNoModel

internal suspend fun TelsaNoModel.observeFileChooserCoroutine() {
    // Suspends for as long as the result flow keeps emitting.
    resultObserver.resultFlow.collect(FileChooserResultCollector(this))
}
