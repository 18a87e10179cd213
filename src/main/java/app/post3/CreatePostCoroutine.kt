/*
 * Builds and sends a create-post request and returns whether it succeeded. Media upload runs
 * first, and a null result returns false before any post request is made. The post is sent as a
 * draft when onlyMaps is set and for moderation otherwise. A failed network result is reported
 * under the post_creation prefix before its success flag is returned.
 */
package app.post3

import app.network.api.NetworkResult
import app.network.api.isSuccess
import app.network.api.safeApiCall
import app.network.call.reportSimpleError
import com.yandex.rhythm.network.model.business.CreatePostDto
import com.yandex.rhythm.network.model.feed.PostDataSourceDto
import com.yandex.rhythm.network.model.feed.PostStatusDto

suspend fun createPostCoroutine(
    helper: CreatePostHelper,
    description: String,
    imageLinks: List<String>,
    onlyMaps: Boolean,
    text: String,
    title: String,
    picturesTags: ArrayList<TagsDto>
): Boolean {
    // description is used only to build the clickouts; it is not a field of the request itself.
    val clickouts = helper.buildClickouts(description)
    val source: PostDataSourceDto = PostDataSourceDto.MANUAL
    val medias: List<PostCreatePictureDto> = helper.uploadMediaItems(imageLinks) ?: return false
    val status: PostStatusDto = if (onlyMaps) PostStatusDto.DRAFT else PostStatusDto.MODERATION

    val createPost = CreatePostDto(
        text = text,
        medias = medias,
        source = source,
        title = title,
        clickouts = clickouts,
        status = status,
        picturesTags = picturesTags
    )

    return safeApiCall {
        helper.businessApi.createPost(createPost)
    }
        .also {
            if (it is NetworkResult.Failure) {
                helper.errorReporter.reporter.reportSimpleError(
                    sourcePrefix = "post_creation",
                    service = "business_profile",
                    exception = it.exception
                )
            }
        }
        .isSuccess
}
