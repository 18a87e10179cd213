package com.yandex.mobile.ads.impl

import android.net.Uri

/** Puts values in place of the macros ([NAME]) of a tracking URL, URL-encoded. */
internal class MacroExpander {
    fun applyMacroTokenReplacements(url: String, replacements: Map<String, String>): String {
        var result = url
        for ((macro, value) in replacements) {
            result = result.replace(macro, Uri.encode(value))
        }
        return result
    }
}
