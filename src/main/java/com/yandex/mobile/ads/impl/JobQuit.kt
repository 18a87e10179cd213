package com.yandex.mobile.ads.impl

/**
 * The process's one JobQuit, that LoadControllerFactory hands to each AdLoadControllerCallback.
 * Its callers only take it and pass it on, so it has no members.
 */
internal class JobQuit private constructor() {

    object Instance {
        private val jobQuit = JobQuit()

        fun instance(): JobQuit = jobQuit
    }
}
