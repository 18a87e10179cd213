/*
 * Wraps a WebCardSlothPerformBinder in a single read-only property.
 */
package com.yandex.passport.internal.ui.sloth.webcard

import com.yandex.passport.internal.sloth.performers.webcard.WebCardSlothPerformBinder

internal class WebCardSlothPerformHolder(
    val webCardSlothPerformBinder: WebCardSlothPerformBinder
)
