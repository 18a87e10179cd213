/*
 * Runs FeedRetrofitApi against a local BackendServer stub. One test pages through the feed twice,
 * likes the first post and reloads it, and another asks for an unknown post and expects an HTTP
 * failure. Retrofit converts through NetworkResultConverterFactory with a Moshi that knows
 * PostContentAdapter. Calls pass through RequestInfoCallAdapterFactory. The value helper casts
 * each result to Success, so any failure on the happy path ends the test with a
 * ClassCastException.
 */
package com.yandex.rhythm.network.retrofit.api

import app.network.api.NetworkResult
import app.network.call.NetworkResultConverterFactory
import app.network.call.RequestInfoCallAdapterFactory
import app.network.call.RequestInfoStorage
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.yandex.rhythm.network.adapter.PostContentAdapter
import com.yandex.rhythm.network.api.error.HttpNetworkException
import com.yandex.rhythm.network.model.feed.FeedPageDto
import com.yandex.rhythm.network.model.feed.PostContentDto
import com.yandex.rhythm.network.model.reaction.ReactionDto
import com.yandex.rhythm.network.model.reaction.ReactionStateDto
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class FeedRetrofitApiTest {
    private val server = BackendServer()

    private lateinit var moshi: Moshi
    /**
     * moshi is assigned inside run before Retrofit is built. PostContentAdapter gets a lambda
     * rather than the instance, because the instance does not exist until build() returns; the
     * lambda reads the field only when called.
     */
    private val api: FeedRetrofitApi = run {
        moshi = Moshi.Builder()
            .add(PostContentDto::class.java, PostContentAdapter { moshi })
            .add(KotlinJsonAdapterFactory())
            .build()
        Retrofit.Builder()
            .baseUrl(server.baseUrl)
            .addConverterFactory(NetworkResultConverterFactory(moshi))
            .addCallAdapterFactory(RequestInfoCallAdapterFactory(RequestInfoStorage()))
            .build()
            .create(FeedRetrofitApi::class.java)
    }

    /**
     * Closes the stub server after each test.
     */
    @After
    fun close() = server.close()

    /**
     * A Failure here throws ClassCastException and does not return a value.
     */
    private fun <T> NetworkResult<T>.value(): T = (this as NetworkResult.Success).result

    @Test
    fun pagesThroughTheFeedAndKeepsAReaction() = runBlocking {
        // A null link asks for the first page, and 15 is the page size the stub fills.
        val first = api.getFeed(null, 15, null, null, null).value()
        assertEquals(15, first.posts.size)
        val second = api.getFeed(first.nextLink, 15, null, null, null).value()
        // The set of ids is as large as the two page sizes added together, so no post repeats
        // within or across the two pages.
        assertEquals(first.posts.size + second.posts.size, (first.posts + second.posts).map { it.id }.toSet().size)
        assertTrue(first.posts[0].content[0] is PostContentDto.Image)

        val post = first.posts[0]
        api.reaction(post.id, 0, "feed", null, ReactionDto(ReactionStateDto.LIKE)).value()
        val reloaded = api.getPost(post.id).value().post
        assertTrue(reloaded.liked)
        // The reloaded post has exactly one more like, e.g. 10 before the reaction becomes 11
        // after it.
        assertEquals(post.likes + 1, reloaded.likes)
    }

    @Test
    fun unknownPostIsAnHttpFailure() = runBlocking {
        // safeApiCall turns the stub's 404 into a Failure whose exception is an
        // HttpNetworkException carrying that code.
        val result = app.network.api.safeApiCall { api.getPost("missing") }
        assertEquals(404, ((result as NetworkResult.Failure).exception as HttpNetworkException).code)
    }
}
