package com.yandex.mobile.ads.impl

/** An action that an ad's link offers; [actionType] names its kind. */
interface LinkAction {
    val actionType: String
}
