package com.yandex.mobile.ads.impl

import kotlinx.coroutines.flow.Flow

/** The ad feed's list adapter as the SDK drives it: the source of its pages and the list it shows. */
internal interface FeedAdapterInternal {
    val pagedDataSource: PagedDataSource
    fun submitList(items: List<ListItem>)
}

/** Gives the ad feed's items page by page, each time with the state of the latest load. */
internal interface PagedDataSource {
    fun flow(): Flow<PagedDataResult>
}

/** The ad feed's items so far, and the state of the load that gave them. */
internal class PagedDataResult(val items: List<ListItem>, val state: AdLoadResult)
