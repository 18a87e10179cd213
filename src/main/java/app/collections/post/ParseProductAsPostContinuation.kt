/*
 * Asks the collections API to parse a product id as a post and returns the safeApiCall result
 * unchanged.
 */
package app.collections.post

import app.network.api.safeApiCall
import com.yandex.rhythm.network.model.collections.ParseProductAsPostBody

internal suspend fun CollectionPostsRepository.parseProductAsPost(productId: String) =
    safeApiCall {
        collectionsApi.parseProductAsPost(
            ParseProductAsPostBody(productId)
        )
    }
