package storage

import app.businesses.BusinessesListData
import app.feed.model.DataMerger

/**
 * Appends a newly loaded page of businesses to the list loaded so far; a business already listed
 * keeps its place and takes the newer profile. The next page link comes from the newer page.
 */
class BusinessListMerger : DataMerger<BusinessesListData> {

    override fun merge(old: BusinessesListData?, new: BusinessesListData?): BusinessesListData {
        if (old == null) return new ?: BusinessesListData()
        if (new == null) return old
        return BusinessesListData(
            businesses = LinkedHashMap(old.businesses).apply { putAll(new.businesses) },
            nextLink = new.nextLink,
        )
    }
}
