/*
 * Turns received push data into a PushMessage2 and hands it to the push subscriber. A message is
 * built only when the data has a "webview_url" key. Otherwise the subscriber receives null.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.provider.InternalProviderHelper
import com.yandex.passport.internal.push.PushMessage2
import java.util.Date
import java.util.concurrent.TimeUnit

object PushMessageLegacyPerformer : Function2<InternalProviderHelper, PassportMethod.OnPushMessageReceivedMethod, Unit> {
    override fun invoke(helper: InternalProviderHelper, input: PassportMethod.OnPushMessageReceivedMethod) {
        val packageName = input.fromArgument.value
        val pushData = input.pushDataArgument.value
        // The "webview_url" check decides between building a message and passing null.
        val pushMessage = if (pushData.getString("webview_url") != null) {
            // A missing "passp_am_proto" gives -1f. A value that is not numeric throws
            // NumberFormatException from toFloat.
            val internalProtoVersion = pushData.getString("passp_am_proto")?.toFloat() ?: -1f
            // The timestamp is read as seconds and converted to milliseconds, for example
            // "1700000000" becomes 1700000000000. A missing timestamp uses the current time. A
            // missing uid throws IllegalStateException. The "is_silent" and "require_web_auth"
            // flags are true only for the text "true", ignoring case. A null value gives false.
            PushMessage2(
                internalProtoVersion,
                pushData.getString("push_service"),
                pushData.getString("event_name"),
                pushData.getString("timestamp")?.let { TimeUnit.SECONDS.toMillis(it.toLong()) }
                    ?: Date().time,
                pushData.getString("uid")?.toLong() ?: throw IllegalStateException("missing key uid"),
                pushData.getString("push_id"),
                pushData.getString("title"),
                pushData.getString("body"),
                pushData.getString("subtitle"),
                pushData.getString("min_am_version"),
                pushData.getString("is_silent").toBoolean(),
                pushData.getString("webview_url")
                    ?: throw IllegalStateException("missing key webview_url"),
                pushData.getString("require_web_auth").toBoolean(),
                pushData.getString("body_include_code"),
                pushData.getString("track_id")
            )

        } else {
            null
        }

        // The subscriber is called in both cases, so it must accept a null message.
        helper.pushSubscriber.onPushMessage(pushMessage)
    }
}
