/*
 * A link action that holds its action type and a list of named links, compared by value as a data
 * class.
 */
package com.yandex.mobile.ads.impl

internal data class SocialAction(
    override val actionType: String,
    val items: List<NamedLinkValue>,
) : LinkAction
