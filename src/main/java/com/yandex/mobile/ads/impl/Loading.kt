package com.yandex.mobile.ads.impl

/** The ad feed's loading row, shown after its ads while more of them may come. */
internal object Loading : ListItem {
    override fun isSameAs(other: ListItem): Boolean = other === this
}
