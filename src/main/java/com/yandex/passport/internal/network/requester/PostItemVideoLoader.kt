package com.yandex.passport.internal.network.requester

/** What is told the masked text of an input after each change (BindTokenFunction's branch 2). */
typealias PostItemVideoLoader = (String) -> Unit
