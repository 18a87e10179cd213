/*
 * Tests loadCategories and saveCategories against a BackendServer stub through a real Retrofit
 * CategoriesApi. One test loads the list, saves the first and third categories and reads what the
 * server stored under "anonymous". The other saves an id the server refuses and expects three
 * things: false, nothing stored, and a reported entry mentioning "categories_save". Both use one
 * OnboardingCategoriesDeps per test instance, built from the IO dispatcher, the API and an
 * ErrorReporter over MetricaReporter.
 */
package onboarding.welcome

import app.core.AppInfoProvider
import app.metrica.MetricaReporter
import app.network.call.NetworkResultConverterFactory
import app.network.call.RequestInfoCallAdapterFactory
import app.network.call.RequestInfoStorage
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.yandex.rhythm.onboarding.welcome.data.api.CategoriesApi
import errors.ErrorReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import metrica.MetricaReporterHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import stubs.backend.BackendServer
import stubs.backend.startState

/**
 * The welcome onboarding's categories: the choice is saved on the server, and a choice the server
 * refuses is reported and not taken as saved.
 */
@RunWith(RobolectricTestRunner::class)
class SaveCategoriesTest {
    private val server = BackendServer()
    /**
     * Kept as a field so the refused-save test can read what the reporter recorded.
     */
    private val holder = MetricaReporterHolder(RuntimeEnvironment.getApplication())
    private val deps = run {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val api = Retrofit.Builder()
            .baseUrl(server.baseUrl)
            .addConverterFactory(NetworkResultConverterFactory(moshi))
            .addCallAdapterFactory(RequestInfoCallAdapterFactory(RequestInfoStorage()))
            .build()
            .create(CategoriesApi::class.java)
        val reporter = MetricaReporter(AppInfoProvider(RuntimeEnvironment.getApplication()), holder)
        OnboardingCategoriesDeps(Dispatchers.IO, api, ErrorReporter(reporter))
    }

    /**
     * Closes the stub server after each test.
     */
    @After
    fun close() = server.close()

    @Test
    fun savesTheChosenCategories() = runBlocking {
        // The !! fails the test if loadCategories answers null.
        val categories = loadCategories(deps)!!
        assertEquals("Fashion", categories.first().title)

        // The ids at positions 0 and 2 are sent, and the server records them as 1 and 3.
        assertTrue(saveCategories(deps, listOf(categories[0].id, categories[2].id)))
        // No account is set up here, and the server records the choice under "anonymous".
        assertEquals(listOf(1, 3), server.startState.chosen["anonymous"])
    }

    @Test
    fun refusedCategoriesAreReportedAndNotSaved() = runBlocking {
        // The server refuses id 99, and saveCategories answers false.
        assertFalse(saveCategories(deps, listOf(99)))
        assertNull(server.startState.chosen["anonymous"])
        // The failure reaches the metrica holder's reporter as an entry containing
        // "categories_save".
        assertTrue(holder.getReporter().reported.any { "categories_save" in it })
    }
}
