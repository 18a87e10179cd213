/*
 * One page or the accumulated list: profiles keyed by business id, plus where loading continues;
 * size counts profiles.
 */
package app.businesses

import app.feed.model.ContentResult
import pkg.business.BusinessProfileEntity

data class BusinessesListData(
    val businesses: Map<String, BusinessProfileEntity> = emptyMap(),
    val nextLink: BusinessesLoadState = BusinessesLoadState.Loading.FirstLoad,
) : ContentResult {
    override fun size() = businesses.size
}
