/*
 * Packs one of three callbacks into a single function object. The constructor that runs sets
 * variant and spreads its arguments over the generic primary, target, secondary and extra slots.
 * invoke then casts the argument and those slots back according to variant. Variants 0 and 1 fill
 * a FormRequestBuilder for a token-binding or a token-revoke form request. Any other variant
 * reformats edited text through an input mask and reports the resulting value. Each constructor
 * fills the slots differently, so a slot's type depends on variant, and a mismatched cast throws
 * ClassCastException.
 */
package com.yandex.passport.internal.network.requester

import android.text.Editable
import com.yandex.passport.common.network.FormRequestBuilder
import input.InputBinder
import mask.InputMask
import views.InputEditText
import java.io.Serializable
import kotlin.jvm.internal.Ref

// [variant] picks which of the bundled callbacks runs.
class BindTokenFunction : (Any?) -> Unit {
    val variant: Int
    val primary: Serializable
    val target: Any?
    val secondary: Serializable
    val extra: Any?

    constructor(bearerToken: String, params: Map<String, String>, token: String, clientId: String) {
        variant = 0
        primary = bearerToken
        target = params
        secondary = token
        extra = clientId
    }

    override fun invoke(p: Any?) {
        when (variant) {
            0 -> {
                val builder = p as FormRequestBuilder
                builder.addPathSegment("/1/bind_yandex_by_token")
                builder.addHeader("Authorization", "Bearer " + (primary as String))
                builder.addFields(target as Map<String, String>)
                builder.addField("token", secondary as String)
                builder.addField("client_id", extra as String)
            }
            1 -> {
                val builder = p as FormRequestBuilder
                builder.addPathSegment("/1/revoke_token")
                builder.addFields(target as Map<String, String>)
                builder.addField("client_id", primary as String)
                builder.addField("client_secret", secondary as String)
                builder.addField("access_token", extra as String)
            }
            else -> {
                val editable = p as Editable?
                var value = editable?.toString() ?: ""
                val maskRef = primary as Ref.ObjectRef<InputMask?>
                val mask = maskRef.element
                // The field is rewritten only when a mask is present and its formatted text
                // differs from the typed value. Text that already matches the mask is left alone.
                if (mask != null && mask.formattedValue() != value) {
                    val editText = extra as InputEditText
                    val currentText = editText.text?.toString() ?: ""
                    mask.applyChange(currentText, editText.selectionStart)
                    editText.setText(mask.formattedValue())
                    editText.setSelection(mask.cursorPosition)
                    val formatted = mask.formattedValue()
                    (target as PostItemVideoLoader).invoke(formatted)
                }
                // The mask is read from the ref again instead of reusing the earlier local, so the
                // raw value comes from whatever mask the ref holds at this point.
                val updatedMask = maskRef.element
                if (updatedMask != null) {
                    val rawValue = updatedMask.rawValue()
                    if (rawValue != null) {
                        // Commas become dots, so a raw value of "3,5" reaches the callback as
                        // "3.5". Without a mask or a raw value, the plain text is passed on.
                        value = rawValue.replace(',', '.')
                    }
                }
                (secondary as InputBinder.ValueCallback).invoke(value)
            }
        }
    }

    /**
     * Unlike variant 0, the client id goes in primary and the access token in extra, with params
     * still in target.
     */
    constructor(params: Map<String, String>, clientId: String, clientSecret: String, accessToken: String) {
        variant = 1
        target = params
        primary = clientId
        secondary = clientSecret
        extra = accessToken
    }

    constructor(maskRef: Ref.ObjectRef<InputMask?>, callback: InputBinder.ValueCallback, editText: InputEditText, listener: PostItemVideoLoader) {
        variant = 2
        primary = maskRef
        secondary = callback
        extra = editText
        target = listener
    }
}
