/*
 * Pairs a link with a name and a typed value.
 */
package com.yandex.mobile.ads.impl

internal class NamedLinkValue(val link: Link, val name: String, val value: ValueType) {
}
