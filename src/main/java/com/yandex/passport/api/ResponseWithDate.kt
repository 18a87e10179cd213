package com.yandex.passport.api

/** How the SDK's progress screens look while a flow runs: animation, size and background. */
interface ResponseWithDate {
    val animation: ProgressAnimation
    val size: ProgressSize
    val background: ProgressBackground
}
