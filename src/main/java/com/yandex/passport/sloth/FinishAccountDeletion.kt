package com.yandex.passport.sloth

/**
 * Reports that the account deletion has finished.
 */
internal suspend fun SlothFinishProcessor.finishAccountDeletion() {
    // A singleton result, so every collector receives the same instance.
    actionReporter.onResult(SlothFinishAccountDeletion)
}
