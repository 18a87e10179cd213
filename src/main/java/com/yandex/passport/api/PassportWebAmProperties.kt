package com.yandex.passport.api

/** What a host app sets for the web login screens. */
interface PassportWebAmProperties {
    val isSocialFlowDisabled: Boolean
    val isAnimationEnabled: Boolean
    val webOrigin: String?
    val isCloseEnabled: Boolean
}
