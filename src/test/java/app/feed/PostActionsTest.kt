/*
 * Checks the JSON form of user actions, using the Moshi instance from the started app's start
 * component. A HIDE action serialized inside a UserActionsBody must carry its event type as the
 * number 4. The number 1000 read back as an event type must give SUBSCRIBE. The app is started
 * only so that the component and its configured adapters exist; the test itself sends no request.
 */
package app.feed

import app.AppRun
import com.yandex.rhythm.RhythmApplication
import com.yandex.rhythm.di.application.Yatagan
import com.yandex.rhythm.network.model.feed.UserActionDto
import com.yandex.rhythm.network.model.feed.UserActionsBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * Post actions of the started app, in the form its requests carry them to the backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class PostActionsTest {

    /** The body of `POST user/actions` carries each action type by its numeric code. */
    @Test
    fun userActionsGoOutByTheirCodes() {
        BackendServer().use { backend ->
            AppRun(backend, FEED_LINK).use { run ->
                run.settle(1000)
                val moshi = (RhythmApplication.ComponentProvider.getApplicationStartComponent() as Yatagan.ApplicationStartComponent).moshi
                // The other fields are filled only so the DTO can be built; the assertions read
                // just the event type.
                val hide = UserActionDto(
                    objectId = null, postId = "p3", businessId = null, collectionId = null,
                    time = "2026-12-15T10:00:00.000Z", eventType = UserActionDto.EventType.HIDE,
                    eventSource = "feed", contentId = "p3", clickoutTarget = null, clickoutUrl = null,
                    postNumber = 2, sliderContentNumber = null, notByUser = null, djRequestId = "dj-p3",
                    productsIds = null, productId = null,
                )
                val json = moshi.adapter(UserActionsBody::class.java).toJson(UserActionsBody(listOf(hide)))
                // A substring check, so field order and the other fields don't matter; the JSON is
                // the failure message.
                assert("\"event_type\":4" in json) { json }
                // Checks the other direction, reading a bare number into the enum.
                assertEquals(UserActionDto.EventType.SUBSCRIBE, moshi.adapter(UserActionDto.EventType::class.java).fromJson("1000"))
            }
        }
    }
}
