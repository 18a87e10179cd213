/*
 * Checks that QueryParams returns percent-decoded values, so %20 in query becomes a space, and
 * null for a key the URI lacks.
 */
package app.deeplink2

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QueryParamsTest {

    @Test
    fun readsDecodedValuesAndNullForMissing() {
        val params = QueryParams(Uri.parse("app://search?searchType=post&query=red%20shoes"))
        assertEquals("red shoes", params.getQueryParam("query"))
        assertNull(params.getQueryParam("next"))
    }
}
