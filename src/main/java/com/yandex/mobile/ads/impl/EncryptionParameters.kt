package com.yandex.mobile.ads.impl

/**
 * The ad request encryption settings that the SDK configuration carries: the cipher transformation
 * (an AES one) and its key and IV.
 */
class EncryptionParameters(
    val algorithm: String,
    val key: ByteArray,
    val iv: ByteArray,
)
