/*
 * Converts a stored UserAction into the network UserActionDto, copying identifiers, clickout data,
 * positions, products and source unchanged. Only two fields are transformed. The millisecond
 * timestamp becomes a UTC string through a DateFormatter built once per mapper, and the local
 * action type is translated into the DTO event type. Several local types collapse into one event
 * type, so the receiver cannot tell them apart.
 */
package app.tracker.useractions

import com.yandex.rhythm.network.model.feed.UserActionDto
import date.format.DateFormatter
import date.format.DateFormatType
import date.format.LocaleConfig

class UserActionDtoMapper(
    dateFormatterFactory: LocaleConfig,
) {

    /**
     * Kept for the mapper's lifetime; utc = true keeps the string independent of the device time
     * zone, while the locale comes from the LocaleConfig passed in.
     */
    private val dateFormatter =
        DateFormatter(
            localeProvider = dateFormatterFactory.localeProvider,
            type = DateFormatType.USER_ACTION_DATE_TIME,
            utc = true,
        )

    fun toDto(entity: app.post2.UserAction): UserActionDto = UserActionDto(
        objectId = entity.objectId,
        postId = entity.postId,
        contentId = entity.contentId,
        time = dateFormatter.format(entity.timeMs),
        eventType = when (entity.type) {
            // This when has no else branch, so it compiles only while every UserActionType is
            // listed, and adding a type forces a mapping choice here.
            app.post2.UserAction.UserActionType.SLIDER_MOVED -> UserActionDto.EventType.SLIDER_MOVED
            // Both slider types are sent as SLIDER_MOVED.
            app.post2.UserAction.UserActionType.POST_SLIDER_SWIPED -> UserActionDto.EventType.SLIDER_MOVED
            app.post2.UserAction.UserActionType.SHARE_POST -> UserActionDto.EventType.SHARE
            app.post2.UserAction.UserActionType.POST_SAVE_FAVOURITE_CLICK -> UserActionDto.EventType.SAVE
            app.post2.UserAction.UserActionType.POST_UNSAVE -> UserActionDto.EventType.UNSAVE
            // POST_UNSAVE and POST_DELETE_FAVOURITE_CLICK both arrive as UNSAVE.
            app.post2.UserAction.UserActionType.POST_DELETE_FAVOURITE_CLICK -> UserActionDto.EventType.UNSAVE
            app.post2.UserAction.UserActionType.VIEW_STARTED -> UserActionDto.EventType.VIEW_STARTED
            // Local and DTO names differ here, at GRID_CLICK and at the two mute types, so
            // searching by one side's name will not find the other.
            app.post2.UserAction.UserActionType.FINISH_POST -> UserActionDto.EventType.VIEW_FINISHED
            app.post2.UserAction.UserActionType.TEXT_UNROLL -> UserActionDto.EventType.TEXT_UNROLL
            app.post2.UserAction.UserActionType.PRODUCTS_UNROLL -> UserActionDto.EventType.PRODUCTS_UNROLL
            app.post2.UserAction.UserActionType.GRID_CLICK -> UserActionDto.EventType.GRID_TAP
            app.post2.UserAction.UserActionType.VIDEO_STARTED -> UserActionDto.EventType.VIDEO_STARTED
            app.post2.UserAction.UserActionType.VIDEO_FINISHED -> UserActionDto.EventType.VIDEO_FINISHED
            app.post2.UserAction.UserActionType.VIDEO_PAUSED -> UserActionDto.EventType.VIDEO_PAUSED
            app.post2.UserAction.UserActionType.VIDEO_RESUMED -> UserActionDto.EventType.VIDEO_RESUMED
            app.post2.UserAction.UserActionType.VIDEO_MUTED -> UserActionDto.EventType.MUTED
            app.post2.UserAction.UserActionType.VIDEO_UNMUTED -> UserActionDto.EventType.UNMUTED
            app.post2.UserAction.UserActionType.PROFILE_OPENED -> UserActionDto.EventType.PROFILE_OPENED
            app.post2.UserAction.UserActionType.PROFILE_CLOSED -> UserActionDto.EventType.PROFILE_CLOSED
            app.post2.UserAction.UserActionType.USER_PROFILE_OPENED -> UserActionDto.EventType.USER_PROFILE_OPENED
            app.post2.UserAction.UserActionType.USER_PROFILE_CLOSED -> UserActionDto.EventType.USER_PROFILE_CLOSED
            app.post2.UserAction.UserActionType.COLLECTION_OPENED -> UserActionDto.EventType.COLLECTION_OPENED
            app.post2.UserAction.UserActionType.COLLECTION_CLOSED -> UserActionDto.EventType.COLLECTION_CLOSED
            // Sharing an avatar is sent as the same SHARE event as sharing a post.
            app.post2.UserAction.UserActionType.USER_AVATAR_SHARE -> UserActionDto.EventType.SHARE
            app.post2.UserAction.UserActionType.CLICKOUT_CLICK -> UserActionDto.EventType.CLICKOUT
        },
        eventSource = entity.source,
        djRequestId = entity.djRequestId,
        clickoutTarget = entity.clickoutTarget,
        clickoutUrl = entity.clickoutUrl,
        postNumber = entity.postNumber,
        sliderContentNumber = entity.sliderContentNumber,
        notByUser = entity.notByUser,
        businessId = entity.businessId,
        collectionId = entity.collectionId,
        productsIds = entity.productsIds,
        productId = entity.productId,
    )

}
