/*
 * An exception whose message is also exposed as the non-null detail property.
 */
package com.yandex.mobile.ads.impl

internal class DetailedException(detailMessage: String) : Exception(detailMessage) {

    val detail: String = detailMessage
}
