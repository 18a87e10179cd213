/*
 * Screen state: an optional error text and a blocking-progress flag; the defaults show neither.
 */
package com.yandex.rhythm.collections.post.product.create

import com.yandex.rhythm.core.Text
import feed.state.ViewState

data class CreatingProductPostViewState(
    val errorText: Text? = null,
    val isBlockingProgressVisible: Boolean = false
) : ViewState
