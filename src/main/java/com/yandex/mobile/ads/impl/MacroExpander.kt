package com.yandex.mobile.ads.impl

/** Puts values in place of the macro tokens that a tracking URL holds. */
internal class MacroExpander {
    /** Each key of [replacements] that [url] holds is replaced by its value, wherever it stands. */
    fun applyMacroTokenReplacements(url: String, replacements: Map<String, String>): String {
        var result = url
        for ((token, value) in replacements) {
            result = result.replace(token, value)
        }
        return result
    }
}
