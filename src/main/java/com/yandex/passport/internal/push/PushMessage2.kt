package com.yandex.passport.internal.push

/**
 * A push of the sign-in service as the SDK reads it from the push data: the account it is for
 * ([uid]), the texts of its notification and the web page ([webviewUrl]) that a tap opens.
 */
data class PushMessage2(
    val protoVersion: Float,
    val pushService: String?,
    val eventName: String?,
    val timestamp: Long,
    val uid: Long,
    val pushId: String?,
    val title: String?,
    val body: String?,
    val subtitle: String?,
    val minAmVersion: String?,
    val isSilent: Boolean,
    val webviewUrl: String,
    val requireWebAuth: Boolean,
    val bodyIncludeCode: String?,
    val trackId: String?,
)
