/*
 * Reports a set of string keys under the name keys, formatted through ListFormatter once at
 * construction.
 */
package com.yandex.passport.internal.report

import formatting.ListFormatter

class KeysParam(keys: Set<String>) : ReportParam {
    override val isEnabled: Boolean = true
    override val name: String get() {
        return "keys"
    }

    override val value: String = ListFormatter.format(keys)
}
