package com.yandex.mobile.ads.impl

/** The ad request encryption settings that the SDK configuration carries. */
class EncryptionParameters
