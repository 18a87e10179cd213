package com.yandex.mobile.ads.impl

/** One entry of the items that ProfileData holds. */
class ProfileDataItem
